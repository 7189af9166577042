// Stand-in for the Pangle SDK's bridge (not served): typed values stored under int keys.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    String stringValue(int key);
    int intValue(int key);
    double doubleValue(int key);
    boolean booleanValue(int key);
    <T> T objectValue(int key, Class<T> type);
}
