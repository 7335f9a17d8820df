/*
 * Robolectric test that writes a GBK-encoded TXT book into the external Download folder and adds
 * it from LocalBookActivity's file list. It then opens the book in BookChapterActivity and checks
 * how the text is split into chapters and pages.
 */
package com.drateza.booksecher;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.drateza.booksecher.activity.LocalBookActivity;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.pages.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29: a TXT file on the device storage goes on the shelf and is read by its chapters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalBookTest {

    @Test
    public void aTxtFileIsAddedAndReadByItsChapters() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "Download/小城故事.txt");
        txt.getParentFile().mkdirs();
        // The text holds a title line and an author line, then three chapters headed 第i章 第i天, each
        // with 30 paragraphs.
        StringBuilder text = new StringBuilder("小城故事\n作者：佚名\n");
        for (int i = 1; i <= 3; i++) {
            text.append("第").append(i).append("章 第").append(i).append("天\n");
            for (int k = 0; k < 30; k++) {
                text.append("这是第").append(i).append("天的第").append(k).append("段，小城的清晨总是很安静。\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(txt)) {
            // The file is written as GBK, not UTF-8, so the chapter titles only match if the
            // import reads that encoding.
            out.write(text.toString().getBytes("GBK"));
        }
        LocalBookActivity local = Robolectric.buildActivity(LocalBookActivity.class).setup().get();
        ListView files = StartTest.find(local.getWindow().getDecorView(), ListView.class);
        // The list must show exactly this one file. Clicking it must store a book under author 本地
        // that is both local and followed.
        assertEquals(1, files.getAdapter().getCount());
        shadowOf(files).performItemClick(0);
        BookInfo book = BookRepository.getInstance().getBookInfo("小城故事", "本地");
        assertTrue(book.getIsLocal() && book.isZhuigeng());

        BookChapterActivity reader = ReaderTest.open(new Intent(RuntimeEnvironment.getApplication(), BookChapterActivity.class)
                .putExtra("name", "小城故事").putExtra("author", "本地"));
        PageLoader loader = ReaderTest.loader(reader);
        // Four chapters are expected: the lines before the first heading form one titled 序,
        // followed by the three headings.
        assertEquals(4, loader.getmChapterList().size());
        assertEquals("序", loader.getmCurPage().title);
        loader.skipNextChapter();
        assertEquals("第1章 第1天", loader.getmCurPage().title);
        // The first body line after the title lines must be paragraph 0 of day 1.
        assertTrue(loader.getmCurPage().lines.get(loader.getmCurPage().titleLines).contains("第1天的第0段"));
        // Each page turn through chapter 1 must succeed, and leaving it must land on chapter 2's
        // heading.
        while (loader.getChapterPos() == 1) {
            assertTrue(loader.next());
        }
        assertEquals("第2章 第2天", loader.getmCurPage().title);
    }
}
