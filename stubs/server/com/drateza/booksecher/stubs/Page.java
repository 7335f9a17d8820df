package com.drateza.booksecher.stubs;

/**
 * One answer of the stand-in server: its body and content type.
 */
class Page {
    final byte[] body;
    final String type;

    Page(byte[] body, String type) {
        this.body = body;
        this.type = type;
    }
}
