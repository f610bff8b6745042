/*
 * Wraps a Serializable object and forwards calls to it by reflection, finding declared methods by
 * name and exact parameter types. OkRequest is looked up on the instance's own class. addLog,
 * update and getActionOrdinal are looked up on that class when it is the expected Observer class,
 * otherwise on its direct superclass only. Every reflective failure is caught and logged, so
 * callers get defaults: "" from OkRequest, RechargeAction.NONE from getAction, and nothing from
 * the void calls.
 */
package com.dalreren.logic;

import com.torsario.constant.RechargeAction;
import com.dalreren.bean.MsgResult;
import com.dalreren.utils.PayLog;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Observer {
	private Serializable instance;

	public Observer(Serializable instance) {
		super();
		this.instance = instance;
	}

	public String OkRequest(HashMap<String, String> params, boolean preEncode,
			Object object) {
		String result = "";
		Method method;
		try {
			// getDeclaredMethod ignores inherited methods, so OkRequest must be declared on the
			// runtime class itself.
			method = instance.getClass().getDeclaredMethod("OkRequest",
					HashMap.class, boolean.class, Object.class);
			Object invoke = method.invoke(instance, params, preEncode, object);
			// A null or non-String return leaves the result as "".
			if (invoke instanceof String) {
				result = (String) invoke;
			}
		} catch (Exception e) {
			PayLog.cmtDebug("Exception:" + e.toString());
		}
		return result;
	}

	public void addLog(String sid, String key, String response) {
		Method method;
		try {
			Class<?> clazz = instance.getClass();
			if(!"Observer".equals(clazz.getSimpleName())){
				clazz = clazz.getSuperclass();
			}
			method = clazz.getDeclaredMethod("addLog",
					String.class, String.class, String.class);
			method.invoke(instance, sid, key, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public RechargeAction getAction() {
		RechargeAction action = RechargeAction.NONE;
		try {
			Method method;
			Class<?> clazz = instance.getClass();
			// Matches the fully qualified name; any other runtime class is searched one level up.
			if("com.tormedex.pay.Observer".equals(clazz.getName())){
			}else{
				clazz = clazz.getSuperclass();
			}
			method = clazz.getDeclaredMethod("getActionOrdinal");
			Object oind = method.invoke(instance);
			// Parsing toString accepts an Integer or a numeric String; anything else throws, is
			// caught and leaves NONE.
			int ind = Integer.parseInt(oind.toString());
			action = RechargeAction.getByOrdinal(ind);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return action;
	}

	public Serializable getInstance() {
		return instance;
	}

	public void update(MsgResult msgResult) {

		try {
			if(msgResult == null){
				return;
			}
			// Exact class-name comparison means subclasses of MsgResult are ignored.
			if (msgResult.getClass().getName()
					.equals(MsgResult.class.getName())) {
				Method method;
				Class<?> clazz = instance.getClass();
				if(!"Observer".equals(clazz.getSimpleName())){
					clazz = clazz.getSuperclass();
				}
				method = clazz.getDeclaredMethod("update",
						boolean.class, int.class, Exception.class,
						String.class, String.class, Map.class);
				// A null errType throws NullPointerException here, which is caught and printed.
				method.invoke(instance, msgResult.relult,
						msgResult.what, msgResult.exception,
						msgResult.errType.getErrCode(), msgResult.errType
								.getErrDes(), msgResult.map);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
