/*
 * Maps a bank short code to a drawable icon through a fixed table of fifteen entries, and falls
 * back to a default icon when no entry matches. Each getInstance call builds a fresh object with
 * its own copy of the table, so lookups share no state.
 */
package com.client.lib.util;

import com.client.lib.R;
import com.client.lib.event.BankCodeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * des:银行卡工具
 * ========================
 */
public final class BankUtils {
    
    public static final com.client.lib.util.BankUtils.Companion companion = new Companion();
    /**
     * Entries are matched through getShortName() and supply getImgRes(); the list is only read in
     * this class.
     */
    private final java.util.ArrayList <com.client.lib.event.BankCodeData> bankCodeList = new ArrayList<>(Arrays.asList(
            new BankCodeData("\u5de5\u5546\u94f6\u884c", "ICBC", R.drawable.bank_icbc),
            new BankCodeData("\u519c\u4e1a\u94f6\u884c", "ABC", R.drawable.bank_abc),
            new BankCodeData("\u4ea4\u901a\u94f6\u884c", "BOCON", R.drawable.bank_bc),
            new BankCodeData("\u4e2d\u56fd\u94f6\u884c", "BOC", R.drawable.bank_boc),
            new BankCodeData("\u5efa\u8bbe\u94f6\u884c", "CCB", R.drawable.bank_ccb),
            new BankCodeData("\u5149\u5927\u94f6\u884c", "CEB", R.drawable.bank_ceb),
            new BankCodeData("\u5174\u4e1a\u94f6\u884c", "CIB", R.drawable.bank_cib),
            new BankCodeData("\u4e2d\u4fe1\u94f6\u884c", "CITIC", R.drawable.bank_citic),
            new BankCodeData("\u62db\u5546\u94f6\u884c", "CMB", R.drawable.bank_cmbc),
            new BankCodeData("\u6c11\u751f\u94f6\u884c", "CMBC", R.drawable.bank_cmsb),
            new BankCodeData("\u5e7f\u53d1\u94f6\u884c", "GDB", R.drawable.bank_gdb),
            new BankCodeData("\u534e\u590f\u94f6\u884c", "HXB", R.drawable.bank_hb),
            new BankCodeData("\u5e73\u5b89\u94f6\u884c", "PAB", R.drawable.bank_pab),
            new BankCodeData("\u90ae\u653f\u50a8\u84c4", "PSBC", R.drawable.bank_pb),
            new BankCodeData("\u6d66\u53d1\u94f6\u884c", "SPDB", R.drawable.bank_spdb)));
    
    /**
     * 通过bankCode获取显示icon的id
     */
    public final int getIconResId(java.lang.String bankCode) {
        // Every match is collected, but only the first in table order is used. bankCode must be
        // non-null because equals is called on it.
        List<BankCodeData> matches = new ArrayList<>();
        for (BankCodeData bankCodeData : bankCodeList) {
            if (bankCode.equals(bankCodeData.getShortName())) {
                matches.add(bankCodeData);
            }
        }
        // Matching is exact and case-sensitive, so an unknown code or one that differs only in
        // case returns bank_default.
        return !matches.isEmpty() ? matches.get(0).getImgRes() : R.drawable.bank_default;
    }
    
    private BankUtils() {
        super();
    }

    public static BankUtils getInstance() {
        return companion.getInstance();
    }
    
    public static final class Companion {
        
        /**
         * Returns a new BankUtils on each call rather than a cached one.
         */
        public final com.client.lib.util.BankUtils getInstance() {
            return new BankUtils();
        }
        
        private Companion() {
            super();
        }
    }
}
