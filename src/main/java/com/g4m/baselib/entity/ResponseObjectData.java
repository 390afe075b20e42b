/*
 * Holds a page of results of any shape for JSON output, leaving null fields out. Unlike the list
 * classes, count is supplied by the caller rather than derived from the list. The five-argument
 * constructor stores the paging numbers and derives totalPage and hasMore; the no-argument form
 * keeps the defaults for the setters to overwrite.
 */
package com.g4m.baselib.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 返回通用数据结构
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ResponseObjectData {
    private Integer count = 0;
    private Integer total = 0;
    private Integer page = 1;
    private Integer limit = 20;
    private Integer totalPage = 0;
    /**
     * Starts at 0, unlike the list classes, so an object filled only through setters reports no
     * further pages.
     */
    private Integer hasMore = 0;
    private Long cursor;
    private Object list;

    public ResponseObjectData() { }

    /**
     * 默认排序和分页
     *
     * @param total
     * @param page
     * @param limit
     * @param count
     * @param list
     */
    public ResponseObjectData(Integer total, Integer page, Integer limit, Integer count, Object list) {
        this.total = total;
        this.page = page;
        this.limit = limit;
        this.count = count;
        this.list = list;

        // Divides by the floored limit. For example, total 0 gives 0 pages and hasMore 0; total 41
        // with limit 20 gives 3 pages, so hasMore is 1 on pages 1 and 2.
        this.totalPage = (int) Math.ceil((double) total / getLimit());
        this.hasMore = totalPage > page ? 1 : 0;
    }

    /**
     * Page and limit below 1 are reported as 1; the stored fields keep their raw values.
     */
    public Integer getPage() {
        if (page < 1) {
            return 1;
        }

        return page;
    }

    public Integer getLimit() {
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

    public void setList(final Object list) {
        this.list = list;
    }

    public Integer getCount() {
        return count;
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

    public Object getList() {
        return list;
    }
}
