/*
 * Tests PageUtils paging. Parsed strings become a Pageable, a list can be sliced in memory by
 * zero-based page, and the page count plus one-based start and end indexes derive from a total.
 * The two schemes count pages differently, as the expected slices show.
 */
package cn.com.veldanex.shared.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cn.com.veldanex.shared.common.BaseException;
import cn.com.veldanex.shared.common.Pageable;

public class PageUtilsTest {

	private static Pageable page(int number, int size) {
		Pageable pageable = new Pageable();
		pageable.setPageNumber(number);
		pageable.setPageSize(size);
		return pageable;
	}

	@Test
	public void getPageableReadsSizeOnlyWithNumber() throws Exception {
		// The size is read only when a page number is also given; with a null number both fall
		// back to 0 and 25.
		Pageable pageable = PageUtils.getPageable("2", "10");
		assertEquals(2, pageable.getPageNumber());
		assertEquals(10, pageable.getPageSize());
		pageable = PageUtils.getPageable(null, "10");
		assertEquals(0, pageable.getPageNumber());
		assertEquals(25, pageable.getPageSize());
	}

	@Test
	public void nonNumericPageGivesE2001() {
		// A non-numeric page number or page size gives E2001.
		for (String[] args : new String[][] { { "x", null }, { "1", "y" } }) {
			try {
				PageUtils.getPageable(args[0], args[1]);
				fail();
			} catch (BaseException e) {
				assertEquals("E2001", e.getError().getCode());
			}
		}
	}

	@Test
	public void manuallyPaginateSlicesZeroBasedPages() {
		List<Integer> items = new ArrayList<>();
		for (int i = 0; i < 60; i++) {
			items.add(i);
		}
		// Zero-based: page 1 of size 25 covers items 25 to 49, page 2 holds just 50 to 59, and
		// page 5 starts past the end, so it is empty.
		assertEquals(items.subList(25, 50), PageUtils.manuallyPaginate(items, page(1, 25)));
		assertEquals(items.subList(50, 60), PageUtils.manuallyPaginate(items, page(2, 25)));
		assertEquals(0, PageUtils.manuallyPaginate(items, page(5, 25)).size());
		List<Integer> shortList = Arrays.asList(1, 2);
		// A list shorter than the page size comes back whole, whatever page is asked for.
		assertEquals(shortList, PageUtils.manuallyPaginate(shortList, page(3, 25)));
	}

	@Test
	public void pageCountStartAndEnd() throws Exception {
		Pageable pageable = page(0, 0);
		// A page size of 0 is replaced by 25, and offset becomes the page count rounded up: 60 /
		// 25 gives 3, while 50 / 25 gives exactly 2.
		PageUtils.setPageableParameter(pageable, 60);
		assertEquals(25, pageable.getPageSize());
		assertEquals(3, pageable.getOffset());
		PageUtils.setPageableParameter(pageable, 50);
		assertEquals(2, pageable.getOffset());

		PageUtils.setPageableParameter(pageable, 60);
		assertEquals(0, PageUtils.getPageStart(pageable));
		// By the time the start is read, page number 0 has been raised to 1.
		assertEquals(1, pageable.getPageNumber());
		pageable.setPageNumber(2);
		// One-based: page 2 starts at (2 - 1) * 25 = 25 and ends at 25 + 25 - 1 = 49.
		assertEquals(25, PageUtils.getPageStart(pageable));
		assertEquals(49, PageUtils.getPageEnd(pageable));
		pageable.setPageNumber(3);
		// Page 3 would end at 74 but is capped at the total of 60.
		assertEquals(60, PageUtils.getPageEnd(pageable));
	}
}
