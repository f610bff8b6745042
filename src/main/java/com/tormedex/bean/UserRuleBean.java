package com.tormedex.bean;

/**
 * The server's rules for the user, as the "pub" block tells their status.
 */
public class UserRuleBean extends PublicBean<UserRuleBean> {
}
