/*
 * Holds one page of list results for SDK responses, leaving null fields out of the JSON. It
 * mirrors ResponseListData member for member. Cursor paging expects one row beyond the limit,
 * which sets hasMore and is then removed. Numbered paging derives totalPage and hasMore from the
 * total. getCount is computed from the list, so the stored count does not affect the output.
 */
package com.g4m.baselib.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * 返回通用数据结构
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SdkResponseListData<T> {
    private Integer count = 0;
    private Integer total = 0;
    private Integer page = 1;
    private Integer limit = 20;
    private Integer totalPage = 0;
    /**
     * Defaults to 1; both paging constructors replace it with a computed 0 or 1.
     */
    private Integer hasMore = 1;
    private Long cursor;
    private List<T> list;

    public SdkResponseListData() { }

    /**
     * 游标排序
     * @param limit
     * @param list
     */
    public SdkResponseListData(Integer limit, List<T> list) {
        this.limit = limit;

        // A null or empty result sets cursor to 0 and hasMore to 0. A non-empty result leaves
        // cursor null, so it is omitted from the JSON until setCursor is called.
        if (list == null || list.size() == 0) {
            this.list = list;
            this.cursor = 0L;
            this.hasMore = 0;
        } else {
            // 多请求一条数据用于判断是否还有更多未浏览数据
            if (list.size() > limit) {
                this.hasMore = 1;

                // 将多余的一条数据删除
                list.remove(list.size() - 1);

                this.list = list;
            } else {
                this.hasMore = 0;

                this.list = list;
            }
        }
    }

    /**
     * 默认排序和分页
     * @param total
     * @param page
     * @param limit
     * @param list
     */
    public SdkResponseListData(Integer total, Integer page, Integer limit, List<T> list) {
        this.total = total;
        this.page = page;
        this.limit = limit;
        this.list = list;
        // Example: total 100 and limit 20 give exactly 5 pages, so page 5 has hasMore 0. A zero
        // limit is treated as 1 by getLimit, so there is no division by zero.
        this.totalPage = (int) Math.ceil((double) total / getLimit());
        this.hasMore = totalPage > page ? 1 : 0;
    }

    /**
     * 获取数量
     * @return
     */
    public Integer getCount() {
        if (list == null) {
            return 0;
        }

        return list.size();
    }

    /**
     * 获取页面
     * @return
     */
    public Integer getPage() {
        if (page < 1) {
            return 1;
        }

        return page;
    }

    /**
     * 获取页面个数
     * @return
     */
    public Integer getLimit() {
        // A limit below 1 is reported as 1, which matches the divisor used for totalPage.
        if (limit < 1) {
            return 1;
        }

        return limit;
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public void setTotal(final Integer total) {
        this.total = total;
    }

    public void setPage(final Integer page) {
        this.page = page;
    }

    public void setLimit(final Integer limit) {
        this.limit = limit;
    }

    public void setTotalPage(final Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setHasMore(final Integer hasMore) {
        this.hasMore = hasMore;
    }

    public void setCursor(final Long cursor) {
        this.cursor = cursor;
    }

    public void setList(final List<T> list) {
        this.list = list;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getHasMore() {
        return hasMore;
    }

    public Long getCursor() {
        return cursor;
    }

    public List<T> getList() {
        return list;
    }
}
