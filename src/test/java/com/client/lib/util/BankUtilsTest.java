/*
 * Checks the bank icon lookup: known codes such as CCB return their own drawable, while lowercase
 * "ccb" and unknown codes fall back to the default icon.
 */
package com.client.lib.util;

import static org.junit.Assert.assertEquals;

import com.client.lib.R;

import org.junit.Test;

public class BankUtilsTest {

    @Test
    public void theIconIsFoundByTheExactBankCode() {
        BankUtils bankUtils = BankUtils.companion.getInstance();
        assertEquals(R.drawable.bank_ccb, bankUtils.getIconResId("CCB"));
        // Code and drawable names need not match: CMB resolves to bank_cmbc.
        assertEquals(R.drawable.bank_cmbc, bankUtils.getIconResId("CMB"));
        assertEquals(R.drawable.bank_default, bankUtils.getIconResId("ccb"));
        assertEquals(R.drawable.bank_default, bankUtils.getIconResId("XYZ"));
    }
}
