package com.drateza.booksecher.util;

import com.drateza.booksecher.contant.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The chapter texts kept on the device: one file per chapter under
 * Constant.PATH_BOOK/&lt;stored book id&gt;/&lt;site&gt;/&lt;chapter title&gt;.nb.
 */
public class BookManager {

    private static File chapterFile(String bookId, String chapterName, String siteId) {
        String name = chapterName == null ? "" : chapterName.replaceAll("[\\\\/:*?\"<>|]", "_");
        return new File(Constant.PATH_BOOK + bookId + File.separator + siteId + File.separator + name + ".nb");
    }

    public static boolean isChapterCached(String bookId, String chapterName, String siteId) {
        return chapterFile(bookId, chapterName, siteId).exists();
    }

    public static void saveChapterInfo(String bookId, String chapterName, String siteId, String content) {
        File file = FileUtils.getFile(chapterFile(bookId, chapterName, siteId).getAbsolutePath());
        if (file != null) {
            FileUtils.writeFile(file.getAbsolutePath(), content);
        }
    }

    /** The saved text of the chapter, or null when it is not on the device. */
    public static String getChapterContent(String bookId, String chapterName, String siteId) {
        File file = chapterFile(bookId, chapterName, siteId);
        if (!file.exists()) {
            return null;
        }
        try {
            return StreamTool.decodeStream(new FileInputStream(file), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** UTF-8 when the start of the file decodes as UTF-8, else GBK (the usual TXT encodings). */
    public static String charsetOf(String path) {
        byte[] head = new byte[4096];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            n = Math.max(in.read(head), 0);
        } catch (IOException e) {
            return "UTF-8";
        }
        try {
            Charset.forName("UTF-8").newDecoder().decode(java.nio.ByteBuffer.wrap(head, 0, trimPartial(head, n)));
            return "UTF-8";
        } catch (java.nio.charset.CharacterCodingException e) {
            return "GBK";
        }
    }

    /** Leaves out a UTF-8 sequence cut at the end of the buffer. */
    private static int trimPartial(byte[] b, int n) {
        int i = n;
        while (i > 0 && n - i < 4 && (b[i - 1] & 0xC0) == 0x80) {
            i--;
        }
        return i > 0 && (b[i - 1] & 0x80) != 0 ? i - 1 : n;
    }
}
