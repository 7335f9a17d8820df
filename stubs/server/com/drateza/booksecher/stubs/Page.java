package com.drateza.booksecher.stubs;

/**
 * One answer of the stand-in server: its body and content type, or where it redirects to.
 */
class Page {
    final byte[] body;
    final String type;
    final String location;

    Page(byte[] body, String type) {
        this.body = body;
        this.type = type;
        this.location = null;
    }

    /** A redirect to location. */
    Page(String location) {
        this.body = new byte[0];
        this.type = "text/html";
        this.location = location;
    }
}
