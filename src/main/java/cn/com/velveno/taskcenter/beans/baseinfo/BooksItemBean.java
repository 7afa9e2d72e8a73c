/*
 * Book entry for selection lists, mapping bookId and bookName onto the id and name that
 * BaseInfoBean requires.
 */
package cn.com.velveno.taskcenter.beans.baseinfo;

import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;

public class BooksItemBean extends BaseInfoBean {

    private String bookId;
    private String bookName;

    @Override
    public String getId() {
        return bookId;
    }

    @Override
    public String getName() {
        return bookName;
    }
}
