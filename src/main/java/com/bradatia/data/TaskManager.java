/*
 * Reports finished point tasks to the server. Each public method passes a fixed task id to doTask,
 * which builds a request from the member id and task id and hands it to RequestHelper; the reply
 * is read into a DoTask203Entity.
 */
package com.bradatia.data;

import com.bradatia.data.model.response.DoTask203Entity;
import com.bradatia.data.restapi.RequestUrl;
import com.bradatia.framework.network.RequestHelper;
import com.briretra.baselibrary.net.RequestObject;
import com.bradatia.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分任务：完成动作后上报执行了哪个任务，结果以 DoTask203Entity 返回
 */
public class TaskManager {

    /**
     * 分享录屏大师
     */
    public static final String TASK_SHARE_APP = "17";
    /**
     * 分享视频
     */
    public static final String TASK_SHARE_VIDEO = "22";

    private static void doTask(String memberId, String taskId) {
        // 没有登录时不上报
        if (StringUtil.isNull(memberId)) {
            return;
        }
        RequestHelper<DoTask203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().doTask203();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("task_id", taskId);
        RequestObject<DoTask203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new DoTask203Entity());
        helper.doService(requestObject);
    }

    /**
     * Both wrappers go through the login check in doTask, so a member id that StringUtil.isNull
     * accepts sends nothing.
     */
    public static void doTask_17(String memberId) {
        doTask(memberId, TASK_SHARE_APP);
    }

    public static void doTask_22(String memberId) {
        doTask(memberId, TASK_SHARE_VIDEO);
    }
}
