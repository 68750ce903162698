/*
 * Stand-in for ARouter's ISyringe (com.alibaba:arouter-api; see launcher.ARouter for why): the
 * type of the generated classes that copy intent extras into a target's fields.
 */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
