/*
 * Plain holder for one page's index, size, total, title and URL list. The setters store values
 * without checks.
 */
package a.collect.model;

public class PageInfo {

    private int pageIndex;
    private int pageSize;
    private int pageTotal;
    /**
     * A public array stored by reference, so whoever assigns it shares the same array.
     */
    public String[] pageUrls;

    private String pageTitle;

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 页面索引
     *
     * @param pageIndex pageIndex
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getPageTitle() {
        return pageTitle;
    }
}
