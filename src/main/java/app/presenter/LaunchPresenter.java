/*
 * Drives the launch screen: it steps a guide pager forward, makes sure a home-screen shortcut
 * exists, and then hands off to the main screen. startMainActivity closes the pager view and, when
 * external storage is mounted, fetches marketing books and opens Main2Activity. On the first run,
 * tracked by the isAppInitialized preference, it also starts the built-in book service and tags
 * the intent as coming from the guide. The shortcut check queries the launcher's favorites
 * provider, and a shortcut install broadcast is sent when nothing matches the app name.
 */
package app.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.tormedex.activity.GuideActivity;
import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.guide.GuideMarketingBooksHelper;
import com.tormedex.service.DzIntentService;
import com.melroro.R;

import app.presenter.view.PagerView;
import app.util.AppPreferences;
import app.util.StorageUtils;
import app.toast.ToastUtil;

import java.util.ArrayList;

public class LaunchPresenter implements ClientCallbacksWrapper {
    public PagerView view;

    public LaunchPresenter(PagerView view) {
        this.view = view;
    }

    /**
     * label is handed straight to the built-in book service and may be null, as start() passes it;
     * the current activity is finished in both branches.
     */
    public void startMainActivity(ArrayList<String> label) {
        view.destroyView();
        if (StorageUtils.isExternalStorageMounted()) {
            GuideMarketingBooksHelper.getInstance().getMarketingBooks();
            Intent intent = new Intent(view.getContext(), Main2Activity.class);
            // Built-in books are queued only while the flag is false, and setting it right after
            // keeps later launches from queuing them again.
            if (!AppPreferences.initWithContext(view.getContext()).getBoolean("isAppInitialized", false)) {
                startBuildInBookService(label);
                AppPreferences.initWithContext(view.getContext()).putBooleanValue("isAppInitialized", true);
                intent.putExtra("from", GuideActivity.class.getName());
            }
            view.getContext().startActivity(intent);
            ((Activity) view.getContext()).finish();
        } else {
            // Without mounted storage the main screen is not opened; a warning toast is shown and
            // the activity closes.
            ToastUtil.showToast("存储卡不存在,请检查存储卡!");
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void scrollToNext() {
        // getCurrentItemData gives {page count, current index}; with 3 pages at index 2, 2 < 2
        // fails, so the pager stays on the last page.
        int[] ints = view.getCurrentItemData();
        int count = ints[0];
        int current = ints[1];
        if (current < count - 1) {
            view.setCurrentItem(current + 1);
        }
    }


    /**
     * 查询桌面图标
     */
    public final boolean hasLauncherShortcut() {
        boolean isInstallShortcut = false;
        Cursor cursor = null;
        try {
            final ContentResolver cr = view.getContext().getContentResolver();

            String AUTHORITY;
            // Only the launcher2 settings provider is queried; where no such provider exists the
            // query returns null or throws, and both leave the result false.
            AUTHORITY = "com.android.launcher2.settings";

            final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                    + "/favorites?notify=true");
            cursor = cr.query(CONTENT_URI, new String[]{"title", "iconResource"},
                    "title=?",
                    new String[]{view.getContext().getString(R.string.app_name)}, null);
            // A match is any favorites row whose title equals the app name string.
            if (cursor != null && cursor.getCount() > 0) {
                isInstallShortcut = true;
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return isInstallShortcut;
    }

    /**
     * 启动内置书籍服务
     */
    public final void startBuildInBookService(ArrayList<String> label) {
        Intent intent = new Intent(view.getContext(), DzIntentService.class);
        intent.putExtra("service_type", 2);
        intent.putStringArrayListExtra("build_in_book_read_label", label);
        view.getContext().startService(intent);
    }

    /**
     * 创建快捷方式
     */
    public final void createShortcut() {
        //创建快捷方式的intent广播
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式的标题
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, view.getContext().getString(R.string.app_name));
        // 快捷方式是否允许重复
        shortcut.putExtra("duplicate", false);
        // 快捷方式的动作
        Intent gotoIntent = new Intent(Intent.ACTION_MAIN);
        gotoIntent.setClassName(view.getContext(), LogoActivity.class.getName());
        gotoIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, gotoIntent);
        // 快捷方式的图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(view.getContext(), R.drawable.push);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        // The shortcut reopens LogoActivity as a launcher entry, and the duplicate extra asks the
        // launcher not to add a second copy.
        view.getContext().sendBroadcast(shortcut);
    }

    @Override
    public void ensureShortcut() {
        // A failed query also reports false, so the install broadcast is sent in that case too.
        if (!hasLauncherShortcut()) {
            createShortcut();
        }
    }

    @Override
    public void start() {
        // No labels are given, so on a first run the built-in book service receives a null label
        // list.
        startMainActivity(null);
    }
}
