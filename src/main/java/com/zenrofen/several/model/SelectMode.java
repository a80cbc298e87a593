/*
 * Gallery picking, or a single card-camera photo of a bank card or one ID-card side.
 */
package com.zenrofen.several.model;

public enum SelectMode {
    MODE_NORMAL,
    MODE_BANK_CARD,
    MODE_IDCARD_FRONT,
    MODE_IDCARD_BEHIND
}
