/*
 * Validates an AI agent configuration once, in the constructor, and keeps the result for the two
 * start methods. The first required field that is empty is reported through the init listener, and
 * construction stops. On success the constructor builds a parameter map and sets isInit. Each
 * start method later gives that map to a new bj instance, changing only the agentType entry. A
 * listener set with setAIAgentListener is read when a start method runs, so set it before
 * starting.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.internal.bj;

import java.util.HashMap;

public class MobAIAgentManager {
    /**
     * Null until every required field passes validation. The two start methods share and change
     * this map, so agentType holds whatever the last start call wrote.
     */
    private HashMap<String, String> params;
    private IMobAIAgentListener aIAgentListener;
    /**
     * Guards both start methods. If the constructor returned early, they silently do nothing.
     */
    private boolean isInit = false;
    private bj agentProd;

    /**
     * mobAIAgentConfig must not be null, because getAppSid is called without a check. Required
     * fields are checked in this order: appSid, taId, component ID, securityKey, accessKey. query
     * and tagId are optional and may be stored as null.
     */
    public MobAIAgentManager(IMobAIAgentInitListener aIAgentInitListener, BaiduMobAIAgentConfig mobAIAgentConfig) {
        String appSid = mobAIAgentConfig.getAppSid();
        if (TextUtils.isEmpty(appSid)){
            if (aIAgentInitListener != null) aIAgentInitListener.onFailed("appSid为空");
            return;
        }
        String taId = mobAIAgentConfig.getTaId();
        if (TextUtils.isEmpty(taId)){
            if (aIAgentInitListener != null) aIAgentInitListener.onFailed("taId为空");
            return;
        }
        String componentId = mobAIAgentConfig.getComponentId();
        if (TextUtils.isEmpty(componentId)){
            if (aIAgentInitListener != null) aIAgentInitListener.onFailed("组件ID为空");
            return;
        }
        String securityKey = mobAIAgentConfig.getSecurityKey();
        if (TextUtils.isEmpty(securityKey)){
            if (aIAgentInitListener != null) aIAgentInitListener.onFailed("securityKey为空");
            return;
        }
        String accessKey = mobAIAgentConfig.getAccessKey();
        if (TextUtils.isEmpty(accessKey)){
            if (aIAgentInitListener != null) aIAgentInitListener.onFailed("accessKey为空");
            return;
        }
        String query = mobAIAgentConfig.getQuery();
        String tagId = mobAIAgentConfig.getTagId();
        params = new HashMap<>();
        params.put("appsid", appSid);
        params.put("taid", taId);
        params.put("tagid", tagId);
        params.put("query", query);
        params.put("aid", componentId);
        params.put("a", accessKey);
        params.put("s", securityKey);
        // onSuccess fires before isInit becomes true, so a start method called from inside
        // onSuccess returns without doing anything.
        if (aIAgentInitListener != null){
            aIAgentInitListener.onSuccess();
        }
        isInit = true;
    }

    public void setAIAgentListener(IMobAIAgentListener aIAgentListener){
        this.aIAgentListener = aIAgentListener;
    }

    public interface IMobAIAgentInitListener {
        void onSuccess();
        void onFailed(String errMsg);
    }

    public void startAIAgentActivity(Context context){
        if (!isInit){
            return;
        }
        // Each start call replaces agentProd with a new instance and passes it the listener held
        // at that moment.
        agentProd = new bj(context);
        agentProd.a(aIAgentListener);
        params.put("agentType","agent");
        agentProd.h(params.get("appsid"));
        agentProd.a(params);
        agentProd.a();
    }

    public void startAIAgentListActivity(Context context){
        if (!isInit){
            return;
        }
        agentProd = new bj(context);
        agentProd.a(aIAgentListener);
        params.put("agentType","agentlist");
        agentProd.h(params.get("appsid"));
        agentProd.a(params);
        agentProd.a();
    }
}
