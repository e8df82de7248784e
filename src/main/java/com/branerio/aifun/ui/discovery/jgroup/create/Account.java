/*
 * Holds private String and int account fields, such as card type, credit limit, balance and dates.
 */
package com.branerio.aifun.ui.discovery.jgroup.create;

public class Account {
    private String userName;
    private String accountName;
    private int cardType;

    private int creditLimit;
    private int RepaymentDate;

    private int money;//账户余额
    private int creditNum;//授信号额度
    private int billDate;//账单日
}
