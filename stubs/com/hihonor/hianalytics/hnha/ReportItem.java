// Stand-in for the Honor HiAnalytics SDK: one queued report entry.
package com.hihonor.hianalytics.hnha;

public class ReportItem {
}
