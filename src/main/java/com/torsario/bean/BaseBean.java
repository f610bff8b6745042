/*
 * Abstract base for beans that fill themselves from JSON and return a typed result.
 */
package com.torsario.bean;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseBean<T> implements Serializable {


    public abstract T parseJSON(JSONObject jsonObject);

}
