/*
 * Asks the pay manager whether chapters of a book can be read without paying, and reports the
 * answer as an ActionResult through sendResult. The constructor reads the auto-pay flag, the
 * confirm-pay flag and a JSON list of chapter ids from the parameter map. execute checks the
 * network and fills in user parameters first. It then takes the batch order check when readAction
 * is "4" and the single-chapter check otherwise. Both checks hand a failed response to
 * onPayCheckError and map other responses to result codes 200, 312, 313 or 400.
 */
package app.recharge.check;

import android.content.Context;
import android.text.TextUtils;

import com.torsario.constant.RechargeAction;
import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.torsario.utils.PayLog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import app.config.PayManager;
import recharge.ActionResult;
import recharge.RechargeActionBase;
import payment.DeviceInfoUtils;
import payment.JsonUtils2;
import payment.UserInfoFiller;

public class ChapterPayCheckAction extends RechargeActionBase {
	/**
	 * Both stay null when their key is missing, and are passed unchanged to the pay manager.
	 */
	public String autoPay, confirmPay;
	/**
	 * Stays null when the key is missing or its string is empty; the debug log in execute prints
	 * empty text in that case.
	 */
	public List chapterIds;

	public ChapterPayCheckAction(Context context, HashMap param, RechargeAction action) {
		super(context, param, action);

		// A null map leaves all three fields null.
		if (param != null) {
			if (param.containsKey("auto_pay")) {
				autoPay = (String) param.get("auto_pay");
			}
			if (param.containsKey("confirm_pay")) {
				confirmPay = (String) param.get("confirm_pay");
			}
			if (param.containsKey("chapter_ids_json")) {
				String chapterIdsStr = (String) param.get("chapter_ids_json");
				if (!TextUtils.isEmpty(chapterIdsStr)) {
					chapterIds = JsonUtils2.parseStringList(chapterIdsStr);
				}
			}
		}
	}

	@Override
	public void execute() {

		ActionResult result = new ActionResult(params);
		// Without a network the action ends at once with code 400 and error code 16, before any
		// user data is prepared.
		if (!DeviceInfoUtils.isNetworkAvailable(context)) {
			result.success = false;
			result.code = 400;
			result.errorInfo.setErrCode(context, action.actionCode(), 16);
			sendResult(result);
			return;
		}

		try {
			// A false return ends the action with error code 21, and no pay request is made.
			if (!UserInfoFiller.fillUserParams(context, params)) {
				result.success = false;
				result.code = 400;
				result.errorInfo.setErrCode(context, action.actionCode(), 21);
				sendResult(result);
				return;
			}
			PayLog.logDebugRecharge("发起支付检查请求|bookId:" + bookId + "|chapters:" + (chapterIds != null ? chapterIds.toString() : "") + "|readAction:" + readAction);
			// TextUtils.equals is false for a null readAction, so null takes the single-chapter
			// path.
			if (TextUtils.equals(readAction, "4")) {
				checkBatchPay(result);
			} else {
				//单章
				checkSingleChapterPay(result);
			}

		} catch (JSONException je) {
			// Both handlers build the same result with error code 12 and differ only in the
			// exception they attach.
			result.success = false;
			result.code = 400;
			result.errorInfo.setErrCode(context, action.actionCode(), 12);
			result.exception = je;
			sendResult(result);
			return;
		} catch (Exception e) {
			result.success = false;
			result.code = 400;
			result.errorInfo.setErrCode(context, action.actionCode(), 12);
			result.exception = e;
			sendResult(result);
			return;
		}
	}

	/**
	 * Builds log text from the status; for example, status 7 gives just "status:7", because only 1
	 * to 4 get a description.
	 */
	public final String statusText(int status) {
		StringBuilder lText = new StringBuilder();
		lText.append("status:" + status);
		if (status == 1) {
			lText.append(",扣费成功");
		} else if (status == 2) {
			lText.append(",不需要付费");
		} else if (status == 3) {
			lText.append(",不需要付费-之前已经付费过");
		} else if (status == 4) {
			lText.append(",需要确认弹窗");
		}

		return lText.toString();
	}

	/**
	 * Batch check: a response that needs no payment gives code 200; any other successful response
	 * gives code 312, which means payment is required. Both carry the response JSON under
	 * recharge_list_json.
	 */
	public final void checkBatchPay(ActionResult result) throws JSONException {

		//订购
		boolean isSuccess = false;
		ComicPayOrderBeanInfo payOrderCheck = PayManager.getInstance(context).parseComicConfirmOrder(bookId, chapterIds, confirmPay);
		if (payOrderCheck.isSuccess()) {
			isSuccess = true;
		}
		if (!isSuccess) {
			onPayCheckError(result, payOrderCheck);
			return;
		}

		if (payOrderCheck.orderPage != null) {
			PayLog.logDebugRecharge("remainSum:" + payOrderCheck.orderPage.remain + "(" +  payOrderCheck.orderPage.rUnit + "),vouchers：" + payOrderCheck.orderPage.vouchers + "("+payOrderCheck.orderPage.vUnit+")");
		}
		PayLog.logDebugRecharge("单章加载支付检查请求返回 状态status: " + statusText(payOrderCheck.status) + "1.扣费成功 2.不需要付费-免费章节 3.不需要付费-之前已经付费过  4:需要确认弹窗 ，message:" + payOrderCheck.message+",preload_num:"+payOrderCheck.preloadNum);
		//不需要付费
		if (payOrderCheck.lotIsNotNeedPay()) {
			result.success = true;
			result.code = 200;
			result.extras.put("recharge_list_json", payOrderCheck.jsonStr);
			// The is_add_shelf key is only added when the response asks for the book to be
			// shelved; callers must treat its absence as no.
			if (payOrderCheck.isAddBookShelf()) {
				result.extras.put("is_add_shelf", "2");
			}
			result.errorInfo.setErrCode(context, action.actionCode(), 0);
			sendResult(result);

		} else {
			//需要付费
			result.success = true;
			result.code = 312;
			result.extras.put("recharge_list_json", payOrderCheck.jsonStr);
			result.errorInfo.setErrCode(context, action.actionCode(), 0);
			sendResult(result);

		}
	}

	/**
	 * A failed check is reported with success true but code 400 and error code 13. more_desc names
	 * pubStatus, or says that the response was null.
	 */
	public final void onPayCheckError(ActionResult result, ComicPayOrderBeanInfo payOrderCheck) {
		String moreDesc = "";
		if (payOrderCheck != null) {
			moreDesc = "订购过程，检查支付异常 pubStatus=" + payOrderCheck.pubStatus;
		} else {
			moreDesc = "订购过程，检查支付异常 payOrderCheck=null";
		}

		result.success = true;
		result.code = 400;
		result.errorInfo.setErrCode(context, action.actionCode(), 13);
		if (!TextUtils.isEmpty(moreDesc)) {
			result.extras.put("more_desc", moreDesc);
		}
		sendResult(result);
	}


	/**
	 * Unlike the batch check, this also passes autoPay. Outcomes are tested in this order: charged
	 * or free gives 200, going to the order page gives 313, and a blocked user gives 400.
	 */
	public final void checkSingleChapterPay(ActionResult result) throws JSONException {
		boolean isSuccess = false;
		ComicPayOrderBeanInfo payOrderCheck = PayManager.getInstance(context).parseComicPayOrder(bookId, chapterIds, autoPay, confirmPay);
		if (payOrderCheck.isSuccess()) {
			isSuccess = true;
		}
		if (!isSuccess) {
			onPayCheckError(result, payOrderCheck);
			return;
		}

		PayLog.logDebugRecharge("单章加载支付检查请求返回 状态status: "+statusText(payOrderCheck.status)+"1.扣费成功 2.不需要付费-免费章节 包括限免书籍，包括章节缺失  3.不需要付费-之前已经付费过  4:需要确认弹窗 5:扣费失败-余额不足-需要弹窗 ，message:" + payOrderCheck.message+",preload_num:"+payOrderCheck.preloadNum);

		if (payOrderCheck.orderPage != null) {
			PayLog.logDebugRecharge("remainSum:" + payOrderCheck.orderPage.remain + "(" +  payOrderCheck.orderPage.rUnit + "),vouchers：" + payOrderCheck.orderPage.vouchers + "("+payOrderCheck.orderPage.vUnit+")");
		}
		if (payOrderCheck.singleCheckIsSuccess()) {
			result.success = true;
			result.code = 200;
			result.extras.put("recharge_list_json", payOrderCheck.jsonStr);
			if (payOrderCheck.isAddBookShelf()) {
				result.extras.put("is_add_shelf", "2");
			}
			result.errorInfo.setErrCode(context, action.actionCode(), 0);
			sendResult(result);

		} else if (payOrderCheck.singleCheckIsGoToOrder()) {
			//需要跳转订购
			result.success = true;
			result.code = 313;
			result.extras.put("recharge_list_json", payOrderCheck.jsonStr);
			result.errorInfo.setErrCode(context, action.actionCode(), 0);
			sendResult(result);
		} else if (payOrderCheck.isBlackList()) {
			//此用户无法购买本书章节
			result.success = true;
			result.code = 400;
			result.errorInfo.setErrCode(context, action.actionCode(), 18);
			// errdes carries the server message, or a fixed failure text when the message is
			// empty.
			result.extras.put("errdes", !TextUtils.isEmpty(payOrderCheck.message)?payOrderCheck.message:"扣费失败");
			sendResult(result);
		}
	}
}
