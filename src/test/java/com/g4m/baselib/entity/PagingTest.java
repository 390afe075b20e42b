/*
 * Checks the paging value types. It covers RequestPager's clamping of page and limit, its offset
 * and page-count arithmetic and its sort-dependent cursor default. It also covers how
 * ResponseListData, SdkResponseListData and ResponseObjectData fill totals and the has-more flag
 * in cursor mode and in page mode.
 */
package com.g4m.baselib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PagingTest {

    @Test
    void requestPagerClampsAndCounts() {
        // A page and limit of zero are expected to be raised to 1, and a limit of 500 is expected
        // to be capped at 100.
        RequestPager pager = new RequestPager();
        pager.setPage(0);
        pager.setLimit(0);
        assertEquals(1, pager.getPage());
        assertEquals(1, pager.getLimit());
        pager.setLimit(500);
        assertEquals(100, pager.getLimit());

        pager.setPage(3);
        pager.setLimit(20);
        // The offset is (page - 1) * limit, so (3 - 1) * 20 = 40; 45 rows at 20 per page need 3
        // pages.
        assertEquals(40, pager.getStartNum());
        assertEquals(3, pager.getTotalPage(45));
        // (30,000,000 - 1) * 100 exceeds Integer.MAX_VALUE, so the offset is expected to stop at
        // that maximum instead of wrapping negative.
        pager.setPage(30_000_000);
        pager.setLimit(100);
        assertEquals(Integer.MAX_VALUE, pager.getStartNum());

        // The cursor defaults to 0, and to Long.MAX_VALUE once descending sort is chosen.
        assertEquals(0L, pager.getCursor());
        pager.setSort(RequestPager.ORDER_BY_DESC);
        assertEquals(Long.MAX_VALUE, pager.getCursor());
    }

    @Test
    void responseListDataCursorMode() {
        List<Integer> rows = new ArrayList<>(Arrays.asList(1, 2, 3));
        // With limit 2 and three fetched rows, the extra row is dropped and marks that more rows
        // exist.
        ResponseListData<Integer> data = new ResponseListData<>(2, rows);
        assertEquals(Arrays.asList(1, 2), data.getList());
        assertEquals(1, data.getHasMore());
        assertEquals(2, data.getCount());

        ResponseListData<Integer> empty = new ResponseListData<>(2, new ArrayList<>());
        assertEquals(0L, empty.getCursor());
        assertEquals(0, empty.getHasMore());
    }

    @Test
    void pageMode() {
        // Page 2 of 3 still has more; a zero limit is treated as 1, which gives 45 pages for 45
        // rows.
        ResponseListData<Integer> data = new ResponseListData<>(45, 2, 20, new ArrayList<>());
        assertEquals(3, data.getTotalPage());
        assertEquals(1, data.getHasMore());
        assertEquals(45, new ResponseListData<>(45, 1, 0, null).getTotalPage());
        assertEquals(45, new SdkResponseListData<>(45, 1, 0, null).getTotalPage());

        ResponseObjectData object = new ResponseObjectData(45, 1, 0, 0, null);
        assertEquals(1, object.getLimit());
        assertEquals(45, object.getTotalPage());
        assertEquals(1, object.getHasMore());
    }
}
