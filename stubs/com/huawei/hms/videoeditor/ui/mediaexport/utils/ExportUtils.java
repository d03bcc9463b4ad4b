// Stand-in for the HMS Video Editor UI kit: whether an export is running, and the request to cancel it.
package com.huawei.hms.videoeditor.ui.mediaexport.utils;

public class ExportUtils {

    private static final ExportUtils INSTANCE = new ExportUtils();

    private volatile boolean exporting;
    private volatile boolean cancelExport;

    private ExportUtils() {
    }

    public static ExportUtils getInstance() {
        return INSTANCE;
    }

    public boolean isExporting() {
        return exporting;
    }

    public void setExporting(boolean exporting) {
        this.exporting = exporting;
    }

    /**
     * Asks the running export to stop.
     */
    public void setCancelExport(boolean cancelExport) {
        this.cancelExport = cancelExport;
    }
}
