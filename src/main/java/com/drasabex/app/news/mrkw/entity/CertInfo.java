/*
 * Keep-annotated mutable record of one certificate: its text, a name, a validity period and two
 * validity flags.
 */
package com.drasabex.app.news.mrkw.entity;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.Date;

@Keep
public class CertInfo {
    public String cert;
    /**
     * Starts as a two-slot array whose entries are null until filled.
     */
    public Date[] validityPeriod  = new Date[2];
    public boolean isExpired;
    public String name;
    public boolean isNotYetValid;

    public CertInfo() {
    }

    @Override
    public String toString() {
        // Leaves out cert. An untouched instance prints validityPeriod=[null, null] and false for
        // both flags.
        return "CertInfo{" +
                "validityPeriod=" + Arrays.toString(validityPeriod) +
                ", isExpired=" + isExpired +
                ", name='" + name + '\'' +
                ", isNotYetValid=" + isNotYetValid +
                '}';
    }
}
