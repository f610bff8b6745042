/*
 * Turns a RechargeAction ordinal and request params into one recharge or payment task and runs it.
 * A call from the main thread is moved to singleExecutor, and a call from any other thread runs
 * inline. Each action picks its task class and executor. The params and action then form a key
 * that pendingOrders reserves, so a matching request is dropped until the running task's prepare,
 * execute and complete have finished.
 */
package pay.order;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.torsario.constant.RechargeAction;
import com.torsario.utils.PayLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import recharge.ActionResult;
import recharge.PayCallback;
import recharge.RechargeActionBase;
import recharge.RechargeOrderAction;

import app.recharge.check.ChapterPayCheckAction;
import payment.ComicPayAction;
import app.recharge.check.PackBookPurchase;
import payment.PayAction;
import payment.PayCheckAction;
import app.recharge.check.RechargeOrderTask;

import app.config.PortalConfig;

import app.executor.PriorityTask;
import app.executor.SerialExecutor;

/**
 * 按 RechargeAction 分发充值/支付任务, 在主线程调用时切换到单一线程执行.
 * 相同 key 的任务未完成前不重复提交.
 */
public abstract class OrderDispatcher {

    /**
     * Only moves dispatch work off the main thread, so dispatches queued from the UI run one at a
     * time, in order.
     */
    public static final Executor singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs order-creation and pack-book purchase tasks one at a time, apart from the payment tasks
     * sent to payExecutor.
     */
    public static final Executor requestExecutor = Executors.newSingleThreadExecutor();
    public static final Executor payExecutor = new SerialExecutor();

    //key, action
    public static final ConcurrentMap<String, String> pendingOrders = new ConcurrentHashMap<>();

    /**
     * Returns the live shared map, so callers see, and can change, which keys are in flight.
     */
    public static ConcurrentMap<String, String> getPendingOrders() {
        return pendingOrders;
    }

    public static synchronized void dispatch(final Context context, final HashMap<String, String> params, final int actionOrdinal, final Serializable payload) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {

                final RechargeAction action = RechargeAction.getByOrdinal(actionOrdinal);
                PayLog.logWithStack("## Action:" + action);

                //回调
                final PayCallback callback = new PayCallback(payload);

                //配置portal
                PortalConfig.applyConfig(params);

                RechargeActionBase tmpTask = null;
                Executor executor = null;
                //传给 PriorityTask 的优先级
                int rejectPriority = -1;

                switch (action) {
                    case PACKBOOK_ORDER:
                        tmpTask = new PackBookPurchase(context, params, action);
                        rejectPriority = -1;
                        executor = requestExecutor;
                        break;
                    case MAKE_ORDER_REQUEST:
                        tmpTask = new RechargeOrderTask(context, params, action);
                        rejectPriority = -1;
                        executor = requestExecutor;
                        break;
                    case RECHARGE:
                        tmpTask = new RechargeOrderAction(context, params, action);
                        String orderState = params.get("order_state");

                        // Only order_state "2" or "3" queues the recharge on payExecutor with
                        // reject priority 11; any other value, or none, leaves executor null so
                        // the task runs inline.
                        if ("2".equals(orderState) || "3".equals(orderState)) {
                            executor = payExecutor;
                            rejectPriority = 11;
                        } else {
                            executor = null;
                            rejectPriority = -1;
                        }
                        break;
                    case RESTORE_PAY:
                        tmpTask = new RechargeOrderAction(context, params, action);
                        executor = payExecutor;
                        rejectPriority = -1;
                        break;
                    case PAY:
                        tmpTask = new PayAction(context, params, action);
                        executor = payExecutor;
                        rejectPriority = -1;
                        break;
                    case COMIC_PAY://漫画支付
                        tmpTask = new ComicPayAction(context, params, action);
                        executor = payExecutor;
                        rejectPriority = -1;
                        break;
                    case PAY_CHECK:
                        //支付校验
                        tmpTask = new PayCheckAction(context, params, action);
                        executor = payExecutor;
                        rejectPriority = -1;
                        break;
                    case COMIC_PAY_CHECK:
                        tmpTask = new ChapterPayCheckAction(context, params, action);
                        executor = payExecutor;
                        rejectPriority = -1;
                        break;
                    // An unknown action gets an error result through the callback and no task, so
                    // the null check below returns before any key is reserved.
                    default:
                        tmpTask = null;
                        ActionResult r = new ActionResult(params);
                        r.extras.put("errdes", "Action \u672a\u77e5");
                        callback.onResult(r);
                        break;
                }


                final RechargeActionBase task = tmpTask;

                if (task == null) {
                    return;
                }

                //过滤处理
                //key. 如果存在相同key. 拒绝
                final String desc_from = (params == null ? null : params.get("desc_from"));
                // Tag used for PriorityTask: PAY with desc_from "home" gives "PAY-home", and an
                // empty or absent desc_from gives just "PAY".
                final String action_from = action + (TextUtils.isEmpty(desc_from) ? "" : "-" + desc_from);

                final String key = buildKey(params, action);

                ConcurrentMap<String, String> tradePendingRechargeTable = getPendingOrders();

                // putIfAbsent reserves the key atomically; if a request with the same params and
                // action is still pending, this one is dropped without any callback.
                if (tradePendingRechargeTable.putIfAbsent(key, action_from) != null) {
                    return;
                }

                Runnable runnable = new PriorityTask(action_from, rejectPriority) {
                    @Override
                    public void run() {
                        try {
                            //准备做事
                            task.prepare(callback);
                            //做事
                            task.execute();
                            //做完事
                            task.complete(callback);
                        } finally {
                            // Removed once the run ends, so identical requests stay blocked for
                            // the whole prepare/execute/complete run.
                            getPendingOrders().remove(key);
                        }
                    }
                };
                // With no executor the task runs on the current thread, which is singleExecutor's
                // thread for calls made from the main thread.
                if (executor != null) {
                    executor.execute(runnable);
                } else {
                    runnable.run();
                }
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            singleExecutor.execute(dispatch);
        } else {
            // Off the main thread the work runs on the caller's thread while the class lock is
            // held, so an inline RECHARGE task blocks other dispatch calls until it finishes.
            dispatch.run();
        }
    }

    /**
     * The key is the params' toString followed by the action name, e.g. params {id=5} with PAY
     * gives "{id=5}PAY", and a null map leaves only "PAY".
     */
    public static String buildKey(final Map<String, String> params, final RechargeAction action) {
        return buildRequestString(params, action);
    }


    public static String buildRequestString(Map<String, String> params, RechargeAction action) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            // If toString throws, wait 10 ms and try again, up to three tries; if every try fails,
            // the key holds only the action name, so all such requests of that action share one
            // key.
            for (int i = 0; i < 3; i++) {
                try {
                    builder.append(params.toString());
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        if (action != null) {
            builder.append(action.name());
        }
        return builder.toString();
    }
}
