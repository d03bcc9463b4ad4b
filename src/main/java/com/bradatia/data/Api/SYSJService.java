package com.bradatia.data.Api;

import com.bradatia.data.BaseHttpResult;
import com.bradatia.data.model.entity.Currency;
import com.bradatia.data.model.entity.PaymentList;
import com.bradatia.data.model.entity.TopUp;
import com.bradatia.data.model.response.BillEntity;
import com.bradatia.data.model.response.RechargeCoinEntity;
import com.bradatia.data.model.response.TopUpOptionEntity;
import com.bradatia.data.model.response.VipPersonInfoEntity;
import com.bradatia.data.pay.PaymentEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SYSJService {

    /**
     * 获取固定金额充值规则
     * <p>
     * appkey 否
     * type 否 平台
     * ver_start 否 指定版本开始
     * ver_end 否 指定版本结束
     */
    @GET("/Sysj217/Recharge/getRechargeRule")
    Observable<TopUpOptionEntity> getRechargeRule();

    /**
     * 充值支付方式
     * target 是	用户ID
     */
    @GET("/Sysj218/Recharge/payRechargeWay")
    Observable<PaymentList> getPaymentList(@Query("target") String member_id);

    /**
     * 充值支付订单生成
     * member_id	是	用户ID
     * trade_mode	是	充值方式ID  //灵石充值（5） "
     * trans_amount	是	充值金额（充值方式是一问分期：消费金额），用户购买物品的金额
     * trans_num	是	一问分期：期数（options：3-24）
     * po_code	是	商品编码，在<在充值规则接口>获取
     * po_name	是	充值方式ID = 2或者5（增值码、地图白条）：物品名称，默认和充值有关的与充值金额有关名称：充值金额+灵石
     * po_describe	是	充值方式ID =2或者5（增值码、地图白条）：物品详情可选参数：openid	否 微信JS支付用
     */
    @FormUrlEncoded
    @POST("/Sysj218/Recharge/payment")
    Observable<PaymentEntity> payment(@FieldMap Map<String, Object> obj);

    /**
     * 币商城订单列表
     */
    @GET("/Sysj211/CurrencyMall/orderList")
    Observable<BaseHttpResult<List<Currency>>> getOrderList(@QueryMap Map<String, Object> obj);

    /**
     * 币商城订单详情
     */
    @GET("/Sysj217/CurrencyMall/orderDetail")
    Observable<BaseHttpResult<Currency>> orderDetail(@QueryMap Map<String, Object> obj);

    /**
     * 中奖记录列表
     */
    @GET("/Sysj215/Sweepstake/getMemberAward")
    Observable<BaseHttpResult<List<Currency>>> getMemberAward(@QueryMap Map<String, Object> obj);

    /**
     * 中奖记录详情
     */
    @GET("/Sysj215/Sweepstake/getMemberAwardDetail")
    Observable<BaseHttpResult<Currency>> getMemberAwardDetail(@QueryMap Map<String, Object> obj);

    /**
     * 充值记录列表
     * member_id   是    玩家ID
     * page_no   int   是   页数
     * page_size   int   是   每页多少条数据
     * ver_start   是   不带点的版本号,指定版本大于某版本
     * ver_end   是   不带点的版本号,指定版本小于某版本
     */
    @GET("/Sysj217/Recharge/getOrderList")
    Observable<BaseHttpResult<List<TopUp>>> getTopUpRecordList(@QueryMap Map<String, Object> obj);

    /**
     * 会员充值接口
     * appkey	否
     * type	否	平台
     * member_id	是	玩家ID
     * select_mode int	是	选择充值方式
     * option	是	充值选项
     * openid	否	微信openid
     * is_renewal	否	是否续费
     * status	否	是否自动续订
     * time	否	续订时间
     * receipt	否	苹果支付凭证
     * ver_start	否	指定版本开始
     * ver_end	否	指定版本结束
     */
    @FormUrlEncoded
    @POST("/Sysj220/VIP/payment")
    Observable<PaymentEntity> rechargeVip(@FieldMap Map<String, Object> obj);

    /**
     * 会员信息接口
     */
    @GET("/Lpds227/VIP/getMemberVIPInfo")
    Observable<VipPersonInfoEntity> getVipPersonInfo(@Query("member_id") String member_id);

    /**
     * 云游币充值规则
     * appkey 否
     * type 否 平台
     * ver_start 否 指定版本开始
     * ver_end 否 指定版本结束
     */
    @GET("/Sysj221/CoinPay/getCoinRechargeRule")
    Observable<RechargeCoinEntity> getCoinList();

    /**
     * 充值支付订单生成 统一
     * member_id	是	用户ID trade_mode	是	充值方式ID  //灵石充值（5） "
     * trans_amount	是	充值金额（充值方式是一问分期：消费金额），用户购买物品的金额
     * trans_num	是	一问分期：期数（options：3-24）po_code	是	商品编码，在<在充值规则接口>获取
     * po_name	是	充值方式ID = 2或者5（增值码、地图白条）：物品名称，默认和充值有关的与充值金额有关名称：充值金额+灵石
     * po_describe	是	充值方式ID =2或者5（增值码、地图白条）：物品详情 openid	否 微信JS支付用
     */
    @FormUrlEncoded
    @POST("/Sysj221/CoinPay/payment")
    Observable<PaymentEntity> paymentCoin(@FieldMap Map<String, Object> obj);

    /**
     * 云游账单列表
     *
     * ios_username	是	登录用户名
     * start_time	否	开始时间
     * end_time	否	结束时间
     * type	否	账户类型 全部 TOTAL = 0 零币 ZERO_COIN = 1 云游币 GAME_COIN = 2
     * ver_start	否	指定版本开始
     * ver_end	否	指定版本结束
     */
    @GET("/Sysj221/StatementBills/getStatementBills")
    Observable<BillEntity> getBillList(@QueryMap Map<String, Object> obj);


}
