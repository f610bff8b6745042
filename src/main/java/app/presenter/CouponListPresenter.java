/*
 * Loads one page of coupons of a fixed type and pushes it to a ListLoadView, counting pages in
 * pageIndex. Callers move pageIndex with updatePageIndex before calling loadCoupons, which reads
 * the current value on the io thread when the request runs. Each request's disposable is
 * registered in requestHelper under "loadCouponList", so release() can cancel pending work when
 * the page goes away.
 */
package app.presenter;

import com.tormedex.bean.CouponListInfo;
import com.melroro.R;

import app.book.api.BookApiClient;
import app.presenter.view.ListLoadView;
import app.rx.RequestManager;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 优惠券列表
 */
public class CouponListPresenter {

    public ListLoadView couponView;
    public String couponType;
    /**
     * Starts at 1 and is not rolled back when a load fails. Example: updatePageIndex(true) twice
     * gives 3, and updatePageIndex(false) gives 1 again.
     */
    public int pageIndex = 1;
    public RequestManager requestHelper = new RequestManager();

    public CouponListPresenter(ListLoadView view, String couponType) {
        couponView = view;
        this.couponType = couponType;
    }

    /**
     * 加载优惠券
     *
     * @param refresh 刷新
     */
    public void loadCoupons(final boolean refresh) {
        Observable<CouponListInfo> observable = Observable.create(new ObservableOnSubscribe<CouponListInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CouponListInfo> emitter) {
                try {
                    emitter.onNext(BookApiClient.getInstance(couponView.getContext()).getCouponList(pageIndex, couponType));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // onError receives a plain RuntimeException whatever the cause, and every
                    // failure there shows the no-network view.
                    emitter.onError(new RuntimeException());
                }
            }
        });
        // subscribeOn applies wherever it sits in the chain, so the request runs on io while every
        // observer method runs on the main thread.
        Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<CouponListInfo>() {
                    @Override
                    public void onNext(CouponListInfo value) {
                        handleResult(value);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        couponView.showNoNetView();
                    }

                    // Loading is dismissed first in every case. has-more is true only when
                    // getHasMore() returns exactly 1, so 0 or 2 both end paging. A failed response
                    // shows a message and the no-network view. stopLoadMore runs on every path
                    // here, but not in onError.
                    public void handleResult(CouponListInfo info) {
                        couponView.dismissLoading();
                        if (info != null && info.isSuccess()) {
                            if (info.hasData()) {
                                couponView.setListData(info.getCouponBeanList(), refresh);
                                if (info.getHasMore() != 1) {
                                    couponView.setHasMore(false);
                                } else {
                                    couponView.setHasMore(true);
                                }
                            } else {
                                couponView.showEmptyView();
                            }
                        } else {
                            couponView.showMessage(R.string.request_data_failed);
                            couponView.showNoNetView();
                        }

                        couponView.stopLoadMore();
                    }
                });


        requestHelper.add("loadCouponList", disposable);
    }

    /**
     * 更新页数
     *
     * @param isLoadMore 是加载更多操作
     */
    public void updatePageIndex(boolean isLoadMore) {
        // Call before loadCoupons: true moves to the next page, false restarts from page 1 for a
        // refresh.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
    }

    public void release() {
        // Cancels every request registered in requestHelper.
        requestHelper.cancelAll();
    }

}
