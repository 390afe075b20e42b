package com.g4m.baselib.entity;

import lombok.Data;

@Data
public class RequestPager {
    public static final int ORDER_BY_DESC = 1;
    public static final int ORDER_BY_ASC = 2;

    private int page = 1;
    private int limit = 20;
    private long cursor = 0;
    private int sort = RequestPager.ORDER_BY_ASC;
    private int startNum;

    /**
     * 获取页码
     *
     * @return
     */
    public int getPage() {
        return Math.max(1, page);
    }

    /**
     * 获取每页数
     *
     * @return
     */
    public int getLimit() {
        // Clamped to 1..100: 0 gives 1, and 500 gives 100.
        return Math.min(100, Math.max(1, limit));
    }

    /**
     * 获取开始记录的行数
     *
     * @return
     */
    public int getStartNum() {
        // Offset from the clamped values: page 3 with limit 20 gives 40. An offset past the int
        // range reads as Integer.MAX_VALUE, past every row.
        return (int) Math.min(Integer.MAX_VALUE, (long) (getPage() - 1) * getLimit());
    }

    /**
     * 获取总页数
     *
     * @param total
     * @return
     */
    public int getTotalPage(int total) {
        // Rounds up: total 45 with limit 20 gives 3.
        return (int) Math.ceil((double) total / getLimit());
    }

    /**
     * 根据排序方式获取游标起点
     * @return
     */
    public long getCursor() {
        // A zero cursor in descending order starts from the top, so the largest long is returned.
        if (cursor == 0L && sort == ORDER_BY_DESC) {
            return Long.MAX_VALUE;
        }

        return cursor;
    }
}
