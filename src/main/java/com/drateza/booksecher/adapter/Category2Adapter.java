/*
 * Renders a book's chapter list, choosing for each chapter an icon, a text color and whether the
 * cached label shows. Chapters without a url are drawn as cached. Otherwise, in type 0, the cache
 * state is checked per chapter: the book is looked up in BookRepository, and BookManager is asked
 * whether the chapter is stored for its site. Any other type draws every chapter as not cached.
 * The selected chapter is always red, and VIP chapters get a suffix after their trimmed name.
 */
package com.drateza.booksecher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.BookManager;

import java.util.List;

public class Category2Adapter extends EasyLVAdapter<BookChapterBean> {


    /**
     * Chooses the branch in convert; only 0 triggers the per-chapter cache lookup, and callers
     * change it through setType.
     */
    int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Category2Adapter(Context context, List<BookChapterBean> list) {
        super(context, list, R.layout.item_category);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, BookChapterBean sourceBean) {
        TextView mTvChapter = (TextView) holder.getView(R.id.category_tv_chapter);

        TextView tv_cache = (TextView) holder.getView(R.id.tv_cache);


        Drawable drawable;


        if (sourceBean.getUrl() == null) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.selector_category_load);

            if (sourceBean.isSelect()) {
                mTvChapter.setTextColor(Color.parseColor("#d52525"));
            } else {
                mTvChapter.setTextColor(Color.parseColor("#949494"));
            }
            tv_cache.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            // This lookup and the cache check run on every bind, once for each chapter row drawn.
            BookInfo bookInfo = BookRepository.getInstance().getBookInfo(sourceBean.getBookName(), sourceBean.getBookAuthor());

            // The check takes the book id as a String plus the chapter name and siteid; without a
            // stored id the chapter counts as not cached.
            if (bookInfo.getId() != null && BookManager.isChapterCached(bookInfo.getId() + "", sourceBean.getName(), sourceBean.getSiteid())) {//已缓存
                drawable = ContextCompat.getDrawable(mContext, R.drawable.selector_category_load);
                if (sourceBean.isSelect()) {
                    mTvChapter.setTextColor(Color.parseColor("#d52525"));
                } else {
                    mTvChapter.setTextColor(Color.parseColor("#949494"));
                }
                tv_cache.setVisibility(View.VISIBLE);
            } else {//未缓存
                drawable = ContextCompat.getDrawable(mContext, R.drawable.selector_category_unload);
                if (sourceBean.isSelect()) {
                    mTvChapter.setTextColor(Color.parseColor("#d52525"));
                } else {
                    mTvChapter.setTextColor(Color.parseColor("#000000"));
                }
                tv_cache.setVisibility(View.GONE);
            }
        } else {
            //默认
            drawable = ContextCompat.getDrawable(mContext, R.drawable.selector_category_unload);
            if (sourceBean.isSelect()) {
                mTvChapter.setTextColor(Color.parseColor("#d52525"));
                tv_cache.setVisibility(View.VISIBLE);
            } else {
                mTvChapter.setTextColor(Color.parseColor("#000000"));
                tv_cache.setVisibility(View.GONE);
            }
        }
        // setSelected drives the selector drawables, so it must match isSelect for the icon to
        // show the right state.
        mTvChapter.setSelected(sourceBean.isSelect());
        mTvChapter.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        if (sourceBean.getIsVip()) {
            mTvChapter.setText(sourceBean.getName().trim() + "  (VIP章节)");
        } else {
            mTvChapter.setText(sourceBean.getName().trim());
        }
    }


    /**
     * Returns the adapter's own backing list, so edits to it change what the list shows after the
     * next refresh.
     */
    public List<BookChapterBean> getList() {
        return mList;
    }
}
