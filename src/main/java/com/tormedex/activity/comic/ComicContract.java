/*
 * Defines the contract between the comic reading screen and its presenter. View lists what the
 * presenter can ask of the screen: menus, dialogs, the current page, list insert and remove
 * notifications, fullscreen, orientation, messages and network checks. Presenter lists what the
 * screen calls: attach and detach, intent processing, chapter loading in both directions,
 * bookmarks, jumps, preload checks and teardown. The screen reaches its presenter through
 * getPresenter.
 */
package com.tormedex.activity.comic;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;

import app.presenter.view.BaseView;

/**
 * 漫画阅读contract
 */
public interface ComicContract {
    /**
     * The screen side of the contract. getHostActivity and getContext let presenter code reach
     * Android services without holding the concrete activity type.
     */
    interface View extends BaseView {
        Context getContext();

        String getTagName();

        Presenter getPresenter();

        void finishActivity();

        void showMenu();

        void hideMenu();

        void setCurrentPage(int currentPage);

        void notifyItemInsert(int nextChatpterStartp, int currentPage);

        void notifyItemRemoved(int position);

        void dissMissDialog();

        void showDialogByType(int type);

        @Deprecated
        void showDialog(CharSequence msg);

        void showDialogByType(int type, CharSequence msg);

        @Deprecated
        void showDialog();

        void showDialog(int code, CharSequence msg);

        void notifyDataSetChanged();

        void applyFullscreen(int color);

        void setInitState(ComicCatalogInfo catalogInfo, int currentPage);

        boolean applyScreenOrientation(int orientation);

        void showMessage(String msg);

        void showMessage(int resId);

        void resetPageInfo(ComicCatalogPic comicCatalogPic);

        void setLayoutOrientation(int orientation);

        void showCloudProgressDialog(BookReadProgressBeanInfo remoteBookReadingProgressInfo);

        void turnNext();

        void turnPre();

        void showNotWifiDialog();

        boolean isNetworkConnected();

        boolean isLayoutVertical();

        Activity getHostActivity();
    }

    /**
     * The presenter side of the contract. It also exposes the current chapter, the current picture
     * and the BookInfo, so the screen can read reading state directly.
     */
    interface Presenter {
        void onAttach();

        void onDetach();

        void processIntent(Intent intent);

        ComicCatalogPic getCurrentPic();

        ComicCatalogInfo getCurrentCatalog();

        void loadChapterBehind();

        void loadChapterBefore();

        void saveBookMark();

        void jump(String catalogId, int startp);

        void onBackPress(boolean isSnapSelected);

        void destroy();

        void checkPreLoad();

        void checkNotWifiLoad();

        boolean isLoadNotWifiEnable();

        void setLoadNotWifiEnable(boolean enable);

        void initComic();

        BookInfo getBookInfo();

        void addAndDisposeOldByKey(String key, Disposable disposable);
    }
}
