// Stand-in for the Honor HiAnalytics SDK: a unit of work for the SDK's task threads.
package com.hihonor.hianalytics.threads;

public interface Task extends Runnable {
}
