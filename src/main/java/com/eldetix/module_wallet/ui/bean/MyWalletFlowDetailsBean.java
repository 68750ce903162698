package com.eldetix.module_wallet.ui.bean;

/**
 * One row of the wallet flow list. The list only holds placeholder rows, so no field is read.
 */
public class MyWalletFlowDetailsBean {
}
