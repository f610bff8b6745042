package app.presenter;

import com.melroro.R;
import com.tormedex.bean.PluginTtsInfo;
import com.tormedex.bean.PluginsBean;

import app.book.api.BookApiClient;
import app.presenter.view.PluginView;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The plugins page's presenter: loads the plugins the server offers the user (BookApiClient.getPlugins)
 * and shows each one. The text-to-speech plugin, when enabled, is kept on the device
 * (TtsPluginStore), where the reader's read-aloud looks for it.
 */
public class PluginPresenter {
    public final PluginView view;

    public PluginPresenter(PluginView view) {
        this.view = view;
    }

    public void loadPlugins() {
        Single.create(new SingleOnSubscribe<PluginsBean>() {
            @Override
            public void subscribe(SingleEmitter<PluginsBean> emitter) throws Exception {
                // Runs on the io scheduler. A thrown exception, or a null answer (RxJava 2 rejects
                // null), arrives in onError.
                emitter.onSuccess(BookApiClient.getInstance(view.getContext()).getPlugins());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PluginsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called on the thread that calls loadPlugins, so that call must come from
                        // the main thread.
                        view.showLoadDataDialog();
                    }

                    @Override
                    public void onSuccess(PluginsBean bean) {
                        view.dismissLoadDataDialog();
                        if (!bean.isSuccess()) {
                            view.showMessage(R.string.net_work_notcool);
                            return;
                        }
                        // Only an enabled TTS plugin is stored and shown. A disabled or absent one
                        // leaves whatever the store already holds.
                        if (bean.ttsPlugin != null && bean.ttsPlugin.isEnable()) {
                            PluginTtsInfo ttsInfo = bean.ttsPlugin.ttsInfo;
                            // Stamped with the time it was saved.
                            ttsInfo.updateTime = System.currentTimeMillis();
                            TtsPluginStore.save(view.getContext(), ttsInfo);
                            view.showPluginItem(view.getContext().getString(R.string.dz_plugin_tts), bean.ttsPlugin.isEnable, ttsInfo.getBaseFilePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadDataDialog();
                        view.showMessage(R.string.net_work_notcool);
                    }
                });
    }
}
