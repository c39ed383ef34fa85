/*
 * Paging helpers built on the shared Pageable: parsing page parameters from strings, slicing an
 * in-memory list, and deriving the page count plus start and end indexes. setPageableParameter
 * must run before getPageEnd, because it stores the total size and the page count, held in offset,
 * that getPageEnd compares against.
 */
package cn.com.veldanex.shared.utils;

import cn.com.veldanex.shared.common.BaseException;
import cn.com.veldanex.shared.common.Constants;
import cn.com.veldanex.shared.common.ErrorDTO;
import cn.com.veldanex.shared.common.Pageable;

import java.util.List;

public class PageUtils {

	public static List<?> manuallyPaginate(List<?> completeList, Pageable pageable) {

		if ((completeList == null) || (pageable == null)) {
			return completeList;
		}

		int start = 0;
		int end = 0;

		// A list no longer than one page is returned whole. Otherwise pageNumber is zero-based
		// here, so 60 items at size 25 on page 2 give subList(50, 60).
		if (completeList.size() > pageable.getPageSize()) {
			start = pageable.getPageNumber() * pageable.getPageSize();
			end = start + pageable.getPageSize();
			if (end > (completeList.size() - 1)) {
				end = completeList.size();
			}
			// A page past the end yields an empty list rather than an index error. For example,
			// page 3 of 60 items at size 25 gives subList(60, 60).
			if (start > end) {
				start = end;
			}
			return completeList.subList(start, end);
		}

		return completeList;

	}

	public static Pageable getPageable(String pageNumber, String pageSize) throws BaseException {
		Pageable pageable = new Pageable();
		// pageSize is read only when pageNumber is given, and a non-number in either one becomes a
		// BaseException.
		if (pageNumber != null) {
			try {
				pageable.setPageNumber(Integer.parseInt(pageNumber));
			} catch (Exception e) {
				throw new BaseException(new ErrorDTO("E2001", "\u6570\u636e\u4e0d\u5408\u6cd5"), e);
			}

			if (pageSize != null) {
				try {
					pageable.setPageSize(Integer.parseInt(pageSize));
				} catch (Exception e) {
					throw new BaseException(new ErrorDTO("E2001", "\u6570\u636e\u4e0d\u5408\u6cd5"), e);
				}
			}
		}
		return pageable;
	}

	public static void setPageableParameter(Pageable pageable, int totalSize) throws BaseException {
		if (pageable.getPageSize() == 0) {
			pageable.setPageSize(Constants.DEFAULT_PAGE_SIZE);
		}
		pageable.setTotalSize(totalSize);
		if (totalSize % pageable.getPageSize() > 0) {
			// offset holds the page count rounded up, so 60 items at 25 per page give 3.
			pageable.setOffset(totalSize / pageable.getPageSize() + 1);
		} else {
			pageable.setOffset(totalSize / pageable.getPageSize());
		}
	}

	public static int getPageStart(Pageable pageable) throws BaseException {
		if (pageable.getPageNumber() == 0) {
			// Here pageNumber is one-based. A value of 0 is treated as 1 and written back, so page
			// 2 at size 25 starts at 25.
			pageable.setPageNumber(1);
		}
		return (pageable.getPageNumber() - 1) * pageable.getPageSize();
	}

	public static int getPageEnd(Pageable pageable) throws BaseException {
		if (pageable.getPageNumber() < pageable.getOffset()) {
			return pageable.getPageNumber() * pageable.getPageSize() - 1;
		} else {
			return pageable.getTotalSize();
		}
	}
}
