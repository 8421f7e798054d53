package com.dtk.lib_base.entity;

/**
 * The answer to saving a goods share: the share's QR code, a base64 PNG.
 */
public class SaveSharePicResponse {
    /**
     * Base64 text of a PNG, not a URL; decode it before showing.
     */
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
