/*
 * Runs in-app and subscription purchases for one payment request through the billing client.
 * startPay requests a server order on an IO thread, queryOwnedPurchases clears or blocks on an
 * owned purchase of the same product, querySkuDetails fetches product details and
 * launchBillingFlow opens the purchase screen. Results arrive in purchaseListener, which passes
 * each finished purchase through handlePurchase to prepareOrderNotify and sendOrderNotify, and
 * then consumes or acknowledges it based on the server status. payWithCallback collects in-app
 * then subscription purchases and hands them to restorePurchases. Billing calls mostly go through
 * runWhenReady, which relies on the static clientReady flag, while the mutable orderNum field
 * carries the current order number between steps.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tormedex.lib.utils.ALog;
import com.torsario.bean.OrderBeanGooglePay;
import com.torsario.bean.OrderNotifyBeanInfo;
import com.torsario.bean.PublicResBean;
import com.torsario.constant.RechargeErrType;
import com.dalreren.recharge.R;

import app.billing.PurchaseRecord;
import app.config.PayManager;
import recharge.PayCallback;
import app.pay.listener.PayListener;
import app.core.RecentGpaState;
import payment.OrderStore;
import billing.api.AccountIdentifiers;
import billing.api.AcknowledgePurchaseParams;
import billing.api.AcknowledgePurchaseResponseListener;
import billing.api.BillingClient;
import billing.api.BillingClientOptions;
import billing.api.BillingClientStateListener;
import billing.api.BillingFlowParams;
import billing.api.ConsumeParams;
import billing.api.ConsumeResponseListener;
import billing.api.ProductDetails;
import billing.api.ProductDetailsResponseListener;
import billing.api.PurchasesResponseListener;
import billing.api.PurchasesUpdatedListener;
import billing.api.QueryProductDetailsParams;
import billing.api.QueryPurchasesParams;
import reactive.ResultEmitter;
import reactive.ResultObserver;
import reactive.SingleOnSubscribe;
import reactive.SingleSource;
import reactive.android.MainScheduler;
import reactive.disposables.Disposable;
import reactive.schedulers.IoScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 谷歌支付接入
 */
public class GooglePayHelper extends BasePay {

    /**
     * Kept for string resources, OrderStore lookups and as the host passed to launchBillingFlow;
     * the superclass receives the same activity.
     */
    public Activity activity;
    /**
     * Built once in the constructor by initBillingClient; cancel ends its connection but keeps the
     * reference.
     */
    public BillingClient billingClient;
    /**
     * Static, so readiness is shared by every instance in the process; set true when setup returns
     * 0 and false on disconnect, and runWhenReady reads it to decide whether to connect first.
     */
    public static boolean clientReady = false;
    /**
     * Set from the server order in handleResult and querySkuDetails, overwritten by a non-empty
     * account id read from a purchase, sent as the account id in launchBillingFlow and as
     * "orderNum" in the order notification.
     */
    public String orderNum;

    /**
     * Returning null makes connectBillingClient call payCallback.onReady after a successful setup;
     * a subclass returning a task gets that task run instead.
     */
    public Runnable getInitTask() {
        return null;
    }

    /**
     * Field initializers, including purchaseListener, run after super and before this body, so the
     * listener is already non-null when initBillingClient registers it; connecting starts
     * immediately.
     */
    public GooglePayHelper(Activity activity, String rechargeType, int payWayType, PayListener payCallback) {
        super(activity, rechargeType, payWayType, payCallback);
        this.activity = activity;
        initBillingClient(activity);
    }

    /**
     * 2、监听支付返回
     */
    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Branches on qbxsdq() of the result: 0 with a list handles purchases, 1 reports error
            // 36, 7 reports error 47, and anything else records orderNum as failed and calls
            // reportGoogleError with type 2; for example 0 with a null list falls to that last
            // branch and yields main code 38 with the "(10001)" prefix.
            int followCode = billingResult.qbxsdq();
            if (followCode == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    // Only purchases whose I() is 1 go to handlePurchase; every other purchase in
                    // the list raises its own error 47, so one list can both start a notification
                    // and report errors.
                    if (purchase.I() == 1) {
                        handlePurchase(purchase);
                    } else {
                        payCallback.onError(new PublicResBean().error(47, billingResult.qbxsdq(), "訂單待處理,請稍後重試"));
                    }
                }
            } else if (billingResult.qbxsdq() == 1) {
                payCallback.onError(new PublicResBean().error(36, billingResult.qbxsdq(), activity.getString(R.string.str_fail_google_cannel)));
            }
            //校验google 挂起状态
            else if(followCode == 7){
                payCallback.onError(new PublicResBean().error(47, billingResult.qbxsdq(), activity.getString(R.string.str_google_pending)));
            }
            else {
                //google 支付失败
                if (activity != null) {
                    // These stored failed ids are what prepareOrderNotify falls back on when
                    // orderNum is empty.
                    OrderStore.getInstance(activity).addFailedOrderId(orderNum);
                }
                reportGoogleError(billingResult.qbxsdq(), 2, billingResult.qbxsmfdq());
                ALog.l("GooglePayHelperV3::  " + billingResult.qbxsdq() + "--          --" + billingResult.qbxsmfdq() + "--          --" + billingResult.toString());
            }
        }
    };

    @Override
    public void startPay(final String productId, final String cpOrderInfo, final HashMap<String, String> extras, final PayCallback callBack) {
        // Step 1 is reported before any check, so the listener sees a start even when the request
        // is rejected next.
        payCallback.onStep(1, null);
        // Subscription mode needs the "subscriptions" feature; without it error 48 is raised
        // before any server order is created.
        if (isSubscriptionMode() && !isSubscriptionSupported()) {
            payCallback.onError(new PublicResBean().error(48, activity.getString(R.string.str_sub_not_support)));
            return;
        }

        //在后台线程已经下订单，如果拿不到返回值说明失败
        SingleSource.create(new SingleOnSubscribe<PublicResBean>() {
            @Override
            public void subscribe(ResultEmitter<PublicResBean> resultEmitter) {
                try {
                    // requestOrder runs on the IO scheduler and its result is observed on the main
                    // thread, so handleResult and the billing calls it starts begin on the main
                    // thread; an exception here becomes error 20 with step 2.
                    PublicResBean result = requestOrder(productId, cpOrderInfo, extras);
                    resultEmitter.onSuccess(result);
                } catch (Exception e) {
                    resultEmitter.onError(e);
                    ALog.iij(e);
                }
            }
        }).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(new ResultObserver<PublicResBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(PublicResBean objectValue) {
                {
                    handleResult(objectValue);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Failure path reports step 2 with a null object before error 20.
                payCallback.onStep(2, null);
                payCallback.onError(new PublicResBean().error(20, "下訂單失敗"));
            }

            private void handleResult(PublicResBean object) {
                // A coupon-paid result ends here with no step and no error.
                if (object != null && object.isCounponPay) {
                    return;
                }
                if (object != null && object.errorType == 0) {
                    // Only status "0" on an OrderBeanGooglePay continues; status "0" on any other
                    // type falls into the error mapping and ends with error 20.
                    if ("0".equals(object.pubStatus) && object instanceof OrderBeanGooglePay) {
                        //下单成功
                        final OrderBeanGooglePay order = (OrderBeanGooglePay) object;
                        // orderNum is recorded before the owned-purchase check so the later launch
                        // and notification use this order's number.
                        fillOrderParams(order, extras);
                        orderNum = order.orderNum;
                        queryOwnedPurchases(order);
                    } else {
                        // Maps the server status: "10000" with a non-empty repMsg gives 30, "5035"
                        // gives 50, "3314" gives 61, and anything else, including "10000" with an
                        // empty repMsg, gives 20; step 2 follows the error in every case.
                        if (!TextUtils.isEmpty(object.repMsg) && "10000".equals(object.pubStatus)) {
                            //下单失败
                            payCallback.onError(new PublicResBean().error(30, "你的账号存在异常，如有疑问请与客服联系。", object.repMsg));
                        } else if ("5035".equals(object.pubStatus)) {
                            payCallback.onError(new PublicResBean().error(50, "切换套餐失败", object.repMsg));
                        }
                        else if ("3314".equals(object.pubStatus)) {
                            payCallback.onError(new PublicResBean().error(61, "", object.repMsg));
                        } else {
                            payCallback.onError(new PublicResBean().error(20, "下訂單失敗"));
                        }
                        payCallback.onStep(2, object);
                    }
                } else {
                    // Covers a null object or a non-zero errorType: step 2 with the object, then
                    // error 20.
                    if (payCallback != null) {
                        payCallback.onStep(2, object);
                        payCallback.onError(new PublicResBean().error(20, "下訂單失敗"));
                    }
                }
            }
        });

    }

    @Override
    public void payWithCallback(PayCallback callBack) {
        // The callBack argument is not used; once the client is ready, in-app purchases are
        // queried and tagged 0, then querySubscriptions adds subscriptions tagged 1 and calls
        // restorePurchases.
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                final List<PurchaseRecord> purchases = new ArrayList<>();
                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType("inapp")
                        .build();
                billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        // Records entries only when the code is 0 and the list is non-empty; the
                        // subscription query runs either way.
                        if (billingResult.qbxsdq() == 0 && list.size() > 0) {
                            for (Purchase purchase : list) {
                                purchases.add(new PurchaseRecord(purchase, 0));
                            }
                        }
                        querySubscriptions(purchases);
                    }
                });
            }
        });
    }

    /**
     * 3、确认订阅购买
     */
    public void acknowledgePurchase(final Purchase purchase, final AcknowledgePurchaseResponseListener listener) {
        // Unlike consumePurchaseAsync, the acknowledge call is made directly rather than through
        // runWhenReady.
        if (billingClient == null) {
            payCallback.onError(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        // When I() is not 1 nothing is sent and the listener is never called, so the caller's
        // follow-up, such as querySkuDetails for from 1, does not run.
        if (purchase.I() == 1) {
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().
                    setPurchaseToken(purchase.O0()).
                    build();
            billingClient.acknowledgePurchase(acknowledgeParams, listener);
        }
    }

    public void consumePurchaseAsync(final Purchase purchase, final ConsumeResponseListener listener) {
        if (billingClient == null) {
            payCallback.onError(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        // Consumption waits for readiness; if the connection fails the runnable is dropped and
        // only error 35 is reported.
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                if (purchase.I() == 1) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().
                            setPurchaseToken(purchase.O0()).
                            build();
                    billingClient.consumeAsync(consumeParams, listener);
                } else {
                    // Error 47 is raised instead of consuming, and the listener is not called.
                    payCallback.onError(new PublicResBean().error(47, activity.getString(R.string.str_order_fail)));
                }
            }
        });
    }

    /**
     * 4、要购买的商品查询
     */
    public void querySkuDetails(final OrderBeanGooglePay order, final String skuType) {
        if (billingClient == null) {
            payCallback.onError(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        // A null order returns silently, without the error the null-client case raises.
        if (order == null) {
            return;
        }
        // Step 3 carries the order to the listener.
        payCallback.onStep(3, order);
        final String sku = order.sku;
        final String oldSku = order.oldSku;
        final String oldToken = order.oldSkuPurchaseToken;

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(skuType).build());
        // orderNum is refreshed here because this method is also reached from consume callbacks,
        // and launchBillingFlow reads it.
        orderNum = order.orderNum;
        queryProductDetails(productList, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // A non-zero code or an empty list goes to reportGoogleError with type 1; code 0
                // with an empty list gives main code 20 with the item-not-exist message. Only the
                // first ProductDetails is used.
                if (billingResult.qbxsdq() != 0 || list.size() <= 0) {
                    ALog.l("GooglePayHelperV3::  查询失败");
                    reportGoogleError(billingResult.qbxsdq(), 1, billingResult.qbxsmfdq());
                    return;
                }
                launchBillingFlow(list.get(0), oldSku, oldToken);
            }
        });
    }

    public void queryProductDetails(final List<QueryProductDetailsParams.Product> productList,
                                    final ProductDetailsResponseListener listener) {
        if (billingClient == null) {
            payCallback.onError(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                // Passes the product list as given, which from querySkuDetails holds a single
                // product.
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList).build();
                billingClient.queryProductDetailsAsync(params, listener);
            }
        });
    }

    /**
     * 5、查询用户所有未消耗内容
     */
    public final void queryOwnedPurchases(final OrderBeanGooglePay order) {
        // payWayType 4 or 6 gives "subs", every other value "inapp"; for example 5 queries "inapp"
        // here.
        String skuType = isSubscriptionMode() ? "subs" : "inapp";
        if ("subs".equals(skuType)) {
            if (!isSubscriptionSupported()) {
                payCallback.onError(new PublicResBean().error(48, "不支持訂閱"));
                return;
            }
        }
        final String goodsType = skuType;
        QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(goodsType)
                .build();

        // Queries owned purchases directly, not through runWhenReady.
        billingClient.queryPurchasesAsync(purchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse
                    (BillingResult responseCode, List<Purchase> purchasesList){
                // A non-zero code stops the flow with error 33 before any product lookup.
                if(responseCode.qbxsdq() != 0){
                    payCallback.onError(new PublicResBean().error(33,"訂單返回失敗，請重試"));
                    return;
                }
                if (purchasesList.size() > 0) {
                    for (int i = 0; i < purchasesList.size(); i++) {
                        Purchase purchase = purchasesList.get(i);
                        ALog.l("GooglePayHelperV3::   queryPurchases:" + purchase.O() + "   Signature::" + purchase.O1());
                        // Only owned purchases whose l() contains order.sku and whose I() is 1 are
                        // examined; others are skipped.
                        if (purchase.l().contains(order.sku)) {
                            if (purchase.I() == 1) {
                                boolean hasConsume = purchase.Ol();
                                // When Ol() is true the purchase is consumed or acknowledged with
                                // from 1, whose callback continues into querySkuDetails, so the
                                // return here keeps the product lookup from being started twice.
                                if (hasConsume) {
                                    if (isSubscriptionMode()) {
                                        consumeVipPurchase(purchase, order, 1);
                                    } else {
                                        consumeInAppPurchase(purchase, order, 1);
                                    }
                                    ALog.l("GooglePayHelperV3::  当前商品服务端已消耗 payWayType=" + payWayType);
                                    return;
                                } else {
                                    ALog.l("GooglePayHelperV3::  queryPurchases 当前商品服务端未消耗");
                                    // When Ol() is false and the purchase's qbxsdq() id is not
                                    // recorded locally as succeeded, error 49 for subscriptions or
                                    // 42 for in-app ends the flow; a recorded id lets the loop
                                    // continue toward querySkuDetails.
                                    if (!OrderStore.getInstance(activity).isOrderSucceeded(purchase.qbxsdq())) {
                                        if (isSubscriptionMode()) {
                                            payCallback.onError(new PublicResBean().error(49, activity.getString(
                                                    R.string.str_order_fail)));
                                        } else {
                                            payCallback.onError(new PublicResBean().error(42, activity.getString(
                                                    R.string.str_order_fail)));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reached when no matching purchase stopped the loop; the product lookup uses
                    // the same type as the owned-purchase query.
                    querySkuDetails(order, goodsType);
                    ALog.l("GooglePayHelperV3::   queryPurchases: recharge");
                } else {
                    querySkuDetails(order, goodsType);
                    ALog.l("GooglePayHelperV3::  没有未消耗商品");
                }
            }
        });
    }

    public final void restorePurchases(List<PurchaseRecord> purchases) {
        // Handles at most one purchase: the first whose I() is 1 and Ol() is false, then returns.
        // Error 43 ending in "1" means entries existed but none qualified; ending in "2" means the
        // list was empty.
        if (purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i).getPurchase();
                if (purchase.I() != 1 ||
                        purchase.Ol()) {
                    continue;
                }
                String signedData = purchase.O();
                String signature = purchase.O1();
                AccountIdentifiers accountIdentifiers = purchase.qbxsmfdq();
                final String obfuscatedAccountId =
                        accountIdentifiers != null ? accountIdentifiers.getObfuscatedAccountId() : "";
                if (!TextUtils.isEmpty(obfuscatedAccountId)) {
                    // A non-empty account id replaces orderNum, so the notification carries the
                    // order number read from the purchase.
                    orderNum = obfuscatedAccountId;
                }
                if (TextUtils.isEmpty(signedData)) {
                    payCallback.onError(new PublicResBean().error(33, "恢復訂單失敗，請重試"));
                    return;
                }
                // A purchase whose qbxsdq() id is recorded as succeeded is consumed with the given
                // prefix and not notified again; otherwise the server is notified.
                if (OrderStore.getInstance(activity).isOrderSucceeded(purchase.qbxsdq())) {
                    consumeRestoredOrder(purchase, "服务端已确认过订单,");
                } else {
                    ALog.l("GooglePayHelperV3::  restorePay:" + purchase.O() + "   Signature::" + purchase.O1());
                    //订单通知
                    prepareOrderNotify(signedData, signature, purchase);
                }
                return;
            }
            payCallback.onError(new PublicResBean().error(43, "没有需要恢复购买的订单1"));
        } else {
            payCallback.onError(new PublicResBean().error(43, "没有需要恢复购买的订单2"));
        }
    }

    /**
     * 启动购买流程
     */
    public void launchBillingFlow(final ProductDetails productDetails, final String oldSku,
                                  final String oldPurchaseToken) {

        if (billingClient == null) {
            payCallback.onError(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                        BillingFlowParams.ProductDetailsParams.newBuilder();
                // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                // for a list of offers that are available to the user
                productDetailsParamsBuilder.setProductDetails(productDetails);
                // Any type other than "inapp" gets the first offer's token when offers exist;
                // in-app products get no offer token.
                String productType = productDetails.getProductType();
                if(!"inapp".equals(productType)){
                    List<ProductDetails.SubscriptionOffer> offers =
                            productDetails.getSubscriptionOfferDetails();
                    if (offers != null && !offers.isEmpty()) {
                        productDetailsParamsBuilder.setOfferToken(offers.get(0).getOfferToken());
                    }
                }
                productDetailsParamsList.add(productDetailsParamsBuilder.build());

                // orderNum goes out as the account id; handlePurchase and restorePurchases read a
                // non-empty account id back from AccountIdentifiers into orderNum.
                BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(orderNum)
                        .setProductDetailsParamsList(productDetailsParamsList);
                // Subscription update parameters are set only in subscription mode with a
                // non-empty old token; otherwise the flow is a plain purchase.
                if (isSubscriptionMode() && !TextUtils.isEmpty(oldPurchaseToken)) {
                    flowParamsBuilder.setSubscriptionUpdateParams
                            (BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldPurchaseToken)
                                    .build());
                }
                // The outcome is not returned here; it arrives in purchaseListener.
                billingClient.launchBillingFlow(activity, flowParamsBuilder.build());
            }
        });
    }

    @Override
    public void cancel() {
        // Ends the connection when a client exists.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    //组装订单通知参数
    public final void prepareOrderNotify(final String signedData, final String signature, final Purchase purchase) {
        ArrayList<HashMap<String, String>> orders = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // Uses orderNum when non-empty, otherwise the failed order ids from OrderStore.
        String orderId = !TextUtils.isEmpty(orderNum)?orderNum:OrderStore.getInstance(activity).getFailedOrderIds();
        params.put("orderNum", orderId);
        // result is always "1"; resultInfo and dataSignature carry the signed data and signature
        // as received.
        params.put("result", String.valueOf(1));
        params.put("resultInfo", signedData);
        params.put("dataSignature", signature);
        orders.add(params);
        sendOrderNotify(orders, purchase);
    }

    public final void sendOrderNotify(final ArrayList<HashMap<String, String>> orders, final Purchase purchase) {
        // Step 4 is reported before the server call starts.
        logStep("订单通知开始 =" + payCallback);
        payCallback.onStep(4, null);
        SingleSource.create(new SingleOnSubscribe<OrderNotifyBeanInfo>() {
            @Override
            public void subscribe(ResultEmitter<OrderNotifyBeanInfo> resultEmitter) {
                try {
                    // parseOrderNotify runs on the IO scheduler with rechargeType, 1, the orders
                    // list, 3 and payWayType; its result is observed on the main thread.
                    OrderNotifyBeanInfo result = PayManager.getInstance(activity).parseOrderNotify(rechargeType, 1,orders, 3, payWayType);
                    resultEmitter.onSuccess(result);
                } catch (Exception e) {
                    resultEmitter.onError(e);
                    ALog.iij(e);
                }
            }
        }).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(new ResultObserver<OrderNotifyBeanInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(OrderNotifyBeanInfo purInfoBeanResponse) {
                handleNotify(purInfoBeanResponse);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Any exception gives error 51; no consume or acknowledge is started.
                payCallback.onError(new PublicResBean().error(51, "服務連接超時,請稍後重試"));
            }

            private void handleNotify(OrderNotifyBeanInfo object) {
                // result only changes the logged text; the branches below depend on pubStatus.
                if (TextUtils.equals("1", object.result)) {
                    logStep("订单通知完成-成功");
                } else {
                    logStep("订单通知完成-失败@" + "result:" + object.result);
                }
                ALog.l("GooglePayHelperV3::  响应数据：" + object.toString());
                // Status "0" consumes in-app purchases or acknowledges subscriptions with from 3,
                // which only logs, then records the id as succeeded and reports step 5; payWayType
                // 5 is acknowledged here although queryOwnedPurchases treats it as "inapp".
                if (TextUtils.equals(object.pubStatus, "0")) {
                    ALog.l("GooglePayHelperV3::  Signature verification Success for sku " + purchase.OO());
                    if (isSubscriptionMode() || payWayType == 5) { //订阅商品
                        consumeVipPurchase(purchase, null, 3);
                    } else { //内购商品
                        consumeInAppPurchase(purchase, null, 3);
                    }
                    OrderStore.getInstance(activity).addSucceededOrderId(purchase.qbxsdq());
                    payCallback.onStep(5, object);
                } else if(TextUtils.equals(object.pubStatus, "5033")){
                    if (isSubscriptionMode() || payWayType == 5) { //订阅商品
                        consumeVipPurchase(purchase, null, 2);
                    }else {
                        consumeInAppPurchase(purchase, null, 2);
                    }
                    return;
                } else {
                    // Any other status sets errorDesc and reports step 6 before the object goes to
                    // onError.
                    object.errorDesc = activity.getString(R.string.str_check_order_fail);
                    ALog.l("GooglePayHelperV3::  Purchase signature verification FAILED for sku " + purchase.OO());
                    payCallback.onStep(6, object);
                }
                payCallback.onError(object);
            }
        });
    }

    /**
     * 初始化支付
     */
    public final void initBillingClient(Context context) {
        // Pending purchases and auto-connect are enabled, and purchaseListener is registered so
        // launchBillingFlow results reach it.
        BillingClientOptions.Builder optionsBuilder = BillingClientOptions.newBuilder();
        optionsBuilder.enablePendingPurchases();
        optionsBuilder.enableAutoConnect();
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseListener)
                .setOptions(optionsBuilder.build())
                .build();
        connectBillingClient(getInitTask());
    }

    public final void connectBillingClient(final Runnable onReady) {
        if (billingClient == null) {
            payCallback.onError(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
        }
        // Each call starts a fresh connection with its own listener; after setup returns 0, a null
        // onReady falls back to payCallback.onReady.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.qbxsdq() == 0) {
                    clientReady = true;
                    if (onReady != null) {
                        onReady.run();
                    } else {
                        payCallback.onReady();
                    }
                } else {
                    payCallback.onError(new PublicResBean().error(35, activity.getString(R.string.str_fail_google_init)));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next runWhenReady reconnect before running its task.
                clientReady = false;
                payCallback.onError(new PublicResBean().error(35, activity.getString(R.string.str_fail_google_init)));
            }
        });
    }

    public final void runWhenReady(Runnable runnable) {
        // When not ready, the runnable becomes the onReady task and runs only if setup returns 0;
        // on failure it is dropped and error 35 is reported.
        if (clientReady) {
            runnable.run();
        } else {
            connectBillingClient(runnable);
        }
    }

    /**
     * 是否订阅支付模式
     */
    public boolean isSubscriptionMode(){
        // Only 4 and 6 count; 5 does not, though sendOrderNotify handles 5 like a subscription.
        return payWayType == 4 || payWayType == 6;
    }

    /**
     * 是否支持订阅
     */
    public boolean isSubscriptionSupported() {
        // Code 0 means supported; other codes are logged and return false.
        int responseCode = billingClient.isFeatureSupported("subscriptions").qbxsdq();
        if (responseCode != 0) {
            ALog.l("GooglePayHelperV3::  areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * 谷歌支付处理订单
     */
    public final void handlePurchase(Purchase purchase) {
        if(purchase == null){
            return;
        }
        //同一订单只处理一次
        ALog.l("GooglePayHelperV3::  recentGPAId ="+RecentGpaState.recentGpaId
                +";   purchase.getOrderId()::"+purchase.qbxsdq());
        // Only the last handled id is kept in the static RecentGpaState.recentGpaId, so a repeat
        // of the same id is ignored but A, B, A handles A twice. The id is stored before the
        // checks, so a purchase rejected for empty signed data is also skipped if delivered again.
        if (TextUtils.equals(purchase.qbxsdq(), RecentGpaState.recentGpaId))
            return;
        RecentGpaState.recentGpaId = purchase.qbxsdq();
        String signedData = purchase.O();
        String signature = purchase.O1();
        AccountIdentifiers accountIdentifiers = purchase.qbxsmfdq();
        final String obfuscatedAccountId =
                (accountIdentifiers != null) ?
                        accountIdentifiers.getObfuscatedAccountId() : "";
        if (!TextUtils.isEmpty(obfuscatedAccountId)) {
            orderNum = obfuscatedAccountId;
        }
        if (TextUtils.isEmpty(signedData)) {
            payCallback.onError(new PublicResBean().error(33, "谷歌訂單返回失敗，請重試"));
            return;
        }
        ALog.l("GooglePayHelperV3::  handlePurchase " + purchase.O() + "   Signature::" + purchase.O1());
        prepareOrderNotify(signedData, signature, purchase);
    }

    //判断来源1：订单商品查询   2：支付结果回调
    public final void reportGoogleError(int billingResultCode, int errType, String resultInfo) {
        // errType 1 gives main code 20 with "(10000)", and when the code is 0 the item-not-exist
        // message; any other errType gives 38 with "(10001)". For example, code 6 with type 2
        // becomes main code 38 and "(10001)" followed by RechargeErrType's text for 6.
        int mainCode = 0;
        String codeStr;
        if (errType == 1) {
            mainCode = 20;
            codeStr = "(10000)";
            if (billingResultCode == 0) {
                payCallback.onError(new PublicResBean().error(mainCode, billingResultCode,
                        codeStr + activity.getString(R.string.str_fail_purchase_item_not_exist)
                        , resultInfo));
                return;
            }
        } else {
            mainCode = 38;
            codeStr = "(10001)";
        }

        payCallback.onError(new PublicResBean().error(mainCode, billingResultCode,
                codeStr + RechargeErrType.getGoogleFailCodeStr(activity, billingResultCode), resultInfo));
    }

    /**
     * 消耗内购商品
     */
    public final void consumeInAppPurchase(final Purchase purchase, final OrderBeanGooglePay order, final int from) {
        // from 1 continues to querySkuDetails with "inapp", from 2 reports error 44, any other
        // value only logs; a failed consume always gives error 34.
        if (billingClient == null) {
            payCallback.onError(new PublicResBean().error(41, activity.getString(R.string.str_billing_client_null)));
            return;
        }
        consumePurchaseAsync(purchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.qbxsdq() == 0) {
                    if (from == 1) {
                        ALog.l("GooglePayHelperV3::  消耗成功：：" + purchaseToken + "   继续购买流程");
                        querySkuDetails(order, "inapp");
                    } else if (from == 2) {
                        payCallback.onError(new PublicResBean().error(44, activity.getString(R.string.str_fail_consum_done)));
                    } else {
                        ALog.l("GooglePayHelperV3::  消耗成功：：" + purchaseToken);
                    }
                } else {
                    ALog.l("GooglePayHelperV3::  消耗失败： " + billingResult.qbxsdq());
                    payCallback.onError(new PublicResBean().error(34, "消耗商品失敗,請重試"));
                }
            }
        });
    }

    /**
     * Acknowledges rather than consumes; on failure from 1 still continues to querySkuDetails with
     * "subs", while other from values get error 49.
     */
    public final void consumeVipPurchase(final Purchase purchase, final OrderBeanGooglePay order, final int from) {
        acknowledgePurchase(purchase, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.qbxsdq() == 0) {
                    // Handle the success of the consume operation.
                    ALog.l("GooglePayHelperV3::  VIP订阅消耗成功！！");
                    if (from == 1) {
                        querySkuDetails(order, "subs");
                    } else if (from == 2) {
                        payCallback.onError(new PublicResBean().error(44, activity
                                .getString(R.string.str_fail_consum_done)));
                    } else {
                        ALog.l("GooglePayHelperV3::  消耗成功：：");
                    }
                } else {
                    if (from == 1) {
                        querySkuDetails(order, "subs");
                    } else {
                        payCallback.onError(new PublicResBean().error(49, "消耗VIP失敗,請重試"));
                    }
                }
            }
        });
    }

    /**
     * Always ends through onError with code 58; the second argument is 0 on success, otherwise the
     * qbxsdq() value of the result.
     */
    public final void consumeRestoredOrder(final Purchase purchase,final String orderDesc) {
        if (billingClient == null) {
            ALog.l("GooglePayHelperV3::   billingClient null");
            payCallback.onError(new PublicResBean().error(41, orderDesc+activity.getString(R.string.str_order_fail)));
            return;
        }
        consumePurchaseAsync(purchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.qbxsdq() == 0) {
                    ALog.l("GooglePayHelperV3::   消耗成功： " + purchaseToken);
                    payCallback.onError(new PublicResBean().error(58, 0, orderDesc+"消耗成功"));
                } else {
                    ALog.l("GooglePayHelperV3::   消耗失败： " + billingResult.qbxsdq());
                    payCallback.onError(new PublicResBean().error(58, billingResult.qbxsdq(), orderDesc+"消耗失败"));
                }
            }
        });
    }

    /**
     * 订阅查询
     */
    public final void querySubscriptions(final List<PurchaseRecord> purchases) {
        // Subscriptions are tagged 1, and restorePurchases runs even when this query fails, then
        // seeing only the in-app entries.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.qbxsdq() == 0 && list.size() > 0) {
                    for (Purchase purchase : list) {
                        purchases.add(new PurchaseRecord(purchase, 1));
                    }
                }
                restorePurchases(purchases);
            }
        });
    }
}
