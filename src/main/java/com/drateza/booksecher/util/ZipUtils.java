/*
 * Writes each given file into a new zip at zipFile, copying in 8 KB chunks, then sets the archive
 * comment before the stream closes.
 */
package com.drateza.booksecher.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives of files, each stored under its bare file name.
 */
public class ZipUtils {

    public static void zipFiles(Collection<File> files, File zipFile, String comment) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Only the bare name is stored, so two files with the same name in different
                // folders make putNextEntry throw a ZipException for a duplicate entry.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
            out.setComment(comment);
        }
    }
}
