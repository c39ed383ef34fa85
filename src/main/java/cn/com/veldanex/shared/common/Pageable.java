package cn.com.veldanex.shared.common;

/**
 * Paging state: pageNumber and pageSize start at the defaults in Constants; offset holds the page
 * count set by PageUtils.setPageableParameter.
 */
public class Pageable {
	private int pageNumber = Constants.DEFAULT_PAGE_NUM;
	private int pageSize = Constants.DEFAULT_PAGE_SIZE;
	private int totalSize;
	private int offset;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
