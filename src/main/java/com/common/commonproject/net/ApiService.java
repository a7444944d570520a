/*
 * Declares, as a Retrofit interface, the HTTP endpoints a sales-management client uses. They cover
 * password and code login, customers, enquiries and drafts, contracts, orders and refunds,
 * protection orders, invoices, schedules, materials, messages, image upload and many day, month or
 * season statistics. Each method describes one request: its verb, path, and how its arguments are
 * sent (form fields, query string, path segments or multipart parts). Most replies are read into a
 * BaseResponseBean wrapper around the payload type, while a few are read straight into their own
 * response type. The interface keeps no state, and nothing in it forces one call to come before
 * another.
 */
package com.common.commonproject.net;

import com.common.commonproject.MaterialList;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.AppVersionBean;
import com.common.commonproject.bean.BindingProjectDetailBean;
import com.common.commonproject.bean.BindingProjectPageListBean;
import com.common.commonproject.bean.BrandTypeBingBean;
import com.common.commonproject.bean.CharacterResponse;
import com.common.commonproject.bean.ClientManagerBean;
import com.common.commonproject.bean.ContentQuestionAnswerBean;
import com.common.commonproject.bean.CustomerInfoBean;
import com.common.commonproject.bean.CustomrContentCount;
import com.common.commonproject.bean.DeliverAmountBean;
import com.common.commonproject.bean.EnquiryDraftResponse;
import com.common.commonproject.bean.FeedBackResponseBean;
import com.common.commonproject.bean.FllowDetailBean;
import com.common.commonproject.bean.FollowListBean;
import com.common.commonproject.bean.FollowPostilBean;
import com.common.commonproject.bean.FollowReadBean;
import com.common.commonproject.bean.FollowRecordResponse;
import com.common.commonproject.bean.FreightDetailBean;
import com.common.commonproject.bean.FriendsourcingListBean;
import com.common.commonproject.bean.GuaranteeRegionListBean;
import com.common.commonproject.bean.HomeNoticeBean;
import com.common.commonproject.bean.InvoiceDetailBean;
import com.common.commonproject.bean.LoginResponse;
import com.common.commonproject.bean.Material;
import com.common.commonproject.bean.MessagePersonalBean;
import com.common.commonproject.bean.MessageSystemBean;
import com.common.commonproject.bean.NoticeDetailBean;
import com.common.commonproject.bean.ProDetailBean;
import com.common.commonproject.bean.ProductCategoryBean;
import com.common.commonproject.bean.ProductListResponseBean;
import com.common.commonproject.bean.ProductSelectorResponse;
import com.common.commonproject.bean.ProjectStatisticsResponse;
import com.common.commonproject.bean.RefundDetailResponse;
import com.common.commonproject.bean.ReturnBossStatBean;
import com.common.commonproject.bean.SalesVisitDataBossResposne;
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.bean.StatSalesmanDetailBean;
import com.common.commonproject.bean.UListDesignBean;
import com.common.commonproject.bean.UpImageResponse;
import com.common.commonproject.bean.UserAuthorityBean;
import com.common.commonproject.bean.UserCountBean;
import com.common.commonproject.bean.response.CalendarDetailResponse;
import com.common.commonproject.bean.response.CalendarResponse;
import com.common.commonproject.bean.response.ConsultDetailResponse;
import com.common.commonproject.bean.response.ConsultDetailResponse2;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.bean.response.ConsultResponse2;
import com.common.commonproject.bean.response.ContractCountDayResponse;
import com.common.commonproject.bean.response.ContractManagerDetailResponse;
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.bean.response.CustomerListResponse;
import com.common.commonproject.bean.response.DeiverGoodsDetailResponse;
import com.common.commonproject.bean.response.EnquiryContractResponse;
import com.common.commonproject.bean.response.EnquiryDraftDetailResponse;
import com.common.commonproject.bean.response.EnquiryDraftDetailResponse2;
import com.common.commonproject.bean.response.FollowPageResponse;
import com.common.commonproject.bean.response.FreightMarketingListBean;
import com.common.commonproject.bean.response.FreightSpecimenListBean;
import com.common.commonproject.bean.response.GuaranteeBrandResponse;
import com.common.commonproject.bean.response.GuaranteeCreditorResponse;
import com.common.commonproject.bean.response.GuaranteeDetailResponse;
import com.common.commonproject.bean.response.GuaranteeResponse;
import com.common.commonproject.bean.response.HomeEnquiry;
import com.common.commonproject.bean.response.HomeReturnEnquiry;
import com.common.commonproject.bean.response.HomeStatCount;
import com.common.commonproject.bean.response.InvoiceExpressBean;
import com.common.commonproject.bean.response.InvoiceListBean;
import com.common.commonproject.bean.response.InvoiceRefundListResponse;
import com.common.commonproject.bean.response.MyCustomerResponse;
import com.common.commonproject.bean.response.NextListBean;
import com.common.commonproject.bean.response.OrderDetailResponse;
import com.common.commonproject.bean.response.OrderManagerResponse;
import com.common.commonproject.bean.response.PeopleResponse;
import com.common.commonproject.bean.response.ProdRefundResponse;
import com.common.commonproject.bean.response.ReturnMoneyResponse;
import com.common.commonproject.bean.response.ScheduleEnquiryListResponse;
import com.common.commonproject.bean.response.SellerContentCountBean;
import com.common.commonproject.bean.response.SellerDetailBean;
import com.common.commonproject.bean.response.SellerListBean;
import com.common.commonproject.bean.response.SellerRegionBean;
import com.common.commonproject.bean.response.TypeListResponse;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.bean.response.UserTypeListResponse;
import com.example.admin.library.CountryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations, and each method is checked when it is
 * first invoked, unless eager validation is on. Calling a method only builds an rx Observable; the
 * HTTP request runs when that Observable is subscribed, and it runs again on each new
 * subscription. Paths beginning with "/" replace any path in the base URL and keep only its scheme
 * and host.
 */
public interface ApiService {
    //登录
    @FormUrlEncoded
    @POST("/api/passport/login/passWord")
    Observable<BaseResponseBean<LoginResponse>> pwdLogin(@Field("userName") String userName, @Field("passWord") String pwd);


    //发送验证码
    @FormUrlEncoded
    @POST("/api/passport/sendCode")
    Observable<BaseResponseBean<String>> sendCode(@Field("userName") String mobile, @Field("graphics") String imgCode);


    //验证码登录
    @FormUrlEncoded
    @POST("/api/passport/mobile/login")
    Observable<BaseResponseBean<LoginResponse>> verLogin(@Field("userName") String mobile, @Field("code") String code);


    //校验验证码
    @FormUrlEncoded
    @POST("/api/passport/verify/code")
    Observable<BaseResponseBean<String>> verifyVerCode(@Field("userName") String mobile, @Field("code") String code);

    //设置新密码
    @FormUrlEncoded
    @POST("/api/passport/forget/password")
    Observable<BaseResponseBean<String>> setNewPwd(@Field("mobile") String mobile, @Field("newPasswordOne") String newPasswordOne, @Field("newPasswordTwo") String newPasswordTwo);

    /**
     * The map's entries become the form-encoded body, one field per entry. A null key or a null
     * value makes Retrofit throw IllegalArgumentException while it builds the request, so callers
     * must drop or default empty inputs first. An empty map sends an empty form body. The payload
     * type is a raw BaseResponseBean nested inside another, so callers get no typed data back
     * beyond the outer wrapper.
     */
    @FormUrlEncoded
    @POST("/api/u/binding/mobile")
    Observable<BaseResponseBean<BaseResponseBean>> bindingMobile(@FieldMap Map<String, String> map);

    //更新用户信息
    @FormUrlEncoded
    @POST("/api/u/user/update")
    Observable<BaseResponseBean<BaseResponseBean>> userUpdate(@FieldMap Map<String, String> map);

    //修改密码
    @FormUrlEncoded
    @POST("/api/u/update/password")
    Observable<BaseResponseBean<BaseResponseBean>> updatePassword(@FieldMap Map<String, String> map);

    /**
     * Uses the same form-map encoding as bindingMobile, and the same null-key and null-value rule
     * applies. The entries are form fields, not query parameters, so they do not show in the
     * request URL. The reply type is the same raw nested wrapper, so a caller can only inspect the
     * outer status and message fields that BaseResponseBean carries.
     */
    @FormUrlEncoded
    @POST("/api/u/user/verify/mobile")
    Observable<BaseResponseBean<BaseResponseBean>> verifyMobile(@FieldMap Map<String, String> map);

    /**
     * 根据手机号和验证码获取用户身份
     */
    @FormUrlEncoded
    @POST("/api/passport/getTypeList/code")
    Observable<BaseResponseBean<UserTypeListResponse>> getTypeListCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 根据手机号和密码登录身份
     */
    @FormUrlEncoded
    @POST("/api/passport/getTypeList/password")
    Observable<BaseResponseBean<UserTypeListResponse>> getTypeListPassword(@Field("mobile") String mobile, @Field("password") String password);
    /**
     * 获取用户信息
     *     */
    @GET("/api/u/getInfo")
    Observable<BaseResponseBean<UserInfoBean>> getUserInfo();

    /**
     * 根据用户Id和类型登录
     *     */
    @FormUrlEncoded
    @POST("/api/passport/loginByType")
    Observable<BaseResponseBean<LoginResponse>> loginByType(@Field("mobile") String mobile, @Field("userType") int userType, @Field("sign") String type);

    /**
     * 获取报货确认列表
     *     */
    @FormUrlEncoded
    @POST("/api/u/prod/request")
    Observable<BaseResponseBean<String>> prodRequest(@FieldMap HashMap<String, String> map);
    /**
     * 获取用户名称公司名称
     *     */
    @GET("/api/u/userAuthority")
    Observable<BaseResponseBean<ArrayList<UserAuthorityBean>>> userAuthority();


    /**
     * Unlike the other paths, this one has no leading "/", so Retrofit resolves it against the
     * base URL's own path instead of the host root. With a base path of "/v1/", this request goes
     * to "/v1/api/passport/gainSendCode", while "/api/passport/sendCode" goes to
     * "/api/passport/sendCode". Changing the base URL therefore moves this endpoint differently
     * from its siblings. A null mobile leaves the field out of the form body.
     */
    @FormUrlEncoded
    @POST("api/passport/gainSendCode")
    Observable<BaseResponseBean<String>> gainSendCode(@Field("mobile") String mobile);

    /**
     * Takes no arguments and reads the reply as a list of CountryResponse.AreaBean, a nested type
     * from a separate library module, wrapped in BaseResponseBean. Any change to that library's
     * AreaBean fields changes what this call can parse.
     */
    @GET("/api/common/area")
    Observable<BaseResponseBean<ArrayList<CountryResponse.AreaBean>>> getAddress();

    /**
     * 项目移动
     *
     * @param fromUserId
     * @return
     */
    @GET("/api/u/next/list")
    Observable<PeopleResponse> peopleList(@QueryMap Map<String, String> fromUserId);

    /**
     * 客户新增
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/u/customer/create")
    Observable<BaseResponseBean<Object>> customerreate(@FieldMap Map<String, String> map);

    /**
     * 获取版本更新的地址
     *     */
    @GET("/api/common/version/app")
    Observable<BaseResponseBean<AppVersionBean>> appVersion(@QueryMap Map<String, String> map);

    /**
     * 获取品牌列表
     * @return
     */
    @GET("/api/material/category/list")
    Observable<BaseResponseBean<ArrayList<ProductCategoryBean>>> getProductCategoryList();


    /**
     * Hits the same path as materialList but reads the reply as ProductListResponseBean. The
     * response type the caller picks decides how the same JSON is mapped. Each map value is turned
     * into text with toString, so {"page": 1, "size": 10} becomes "?page=1&size=10". The order of
     * the pairs follows the map's iteration order. A null value throws when the request is built.
     */
    @GET("/api/material/list")
    Observable<BaseResponseBean<ProductListResponseBean>> getProductList(@QueryMap Map<String, Object> map);

    @GET
    Observable<BaseResponseBean<ArrayList<ProductSelectorResponse>>> getBrandList(@Url String url, @QueryMap Map<String, Integer> map);

    /**
     * The id is sent as the "id" query parameter. A null id leaves the parameter out of the URL
     * entirely instead of sending an empty value, so the server then receives no id at all.
     */
    @GET("/api/material/detail")
    Observable<BaseResponseBean<ProDetailBean>> materialDetail(@Query("id") String id);

    /**
     * The four arguments become query parameters in the order they are declared, and any null
     * argument is left out. For example, materialList("3", "1", null, "20") requests
     * "/api/material/list?currentId=3&page=1&size=20". This is the same path as getProductList,
     * but the reply is parsed into MaterialList.
     */
    @GET("/api/material/list")
    Observable<BaseResponseBean<MaterialList>> materialList(@Query("currentId") String currentId, @Query("page") String page, @Query("isRecommend") String isRecommend, @Query("size") String size);

    //意见反馈
    @FormUrlEncoded
    @POST("/api/feedback/create")
    Observable<BaseResponseBean<String>> addFeedback(@FieldMap Map<String, Object> params);

    //转意接口
    @FormUrlEncoded
    @POST("/api/u/change/type")
    Observable<BaseResponseBean<LoginResponse>> changeType(@Field("type") int type);


    //统计总监反馈扫描的接口
    @GET("/api/stat/feedback/director/season")
    Observable<BaseResponseBean<CharacterResponse>> getDirectorSeason(@QueryMap HashMap<String, Object> map);

    //意见反馈 remark保存搜索内容
    @GET
    Observable<BaseResponseBean<FeedBackResponseBean>> getFeedBackList(@Url String url, @Query("page") int page, @Query("size") int pageSize);

    //意见反馈 remark保存搜索内容
    @GET("/api/stat/feedback/material/day")
    Observable<BaseResponseBean<ArrayList<Material>>> getMaterialDay(@QueryMap HashMap<String, Object> map);

    //意见反馈 remark保存搜索内容
    @GET("/api/stat/feedback/material/month")
    Observable<BaseResponseBean<ArrayList<Material>>> getMaterialMonth(@QueryMap HashMap<String, Object> map);

    //意见反馈 remark保存搜索内容
    @GET("/api/stat/feedback/material/season")
    Observable<BaseResponseBean<ArrayList<Material>>> getMaterialSeason(@QueryMap HashMap<String, Object> map);

    /**
     * One of three director feedback statistics calls (day, month, season) that take the same map
     * and return the same CharacterResponse type. Only the path segment chooses the period, so
     * callers can switch period by switching method without rebuilding the parameters. Each value
     * is sent as its toString text, and a null value throws.
     */
    @GET("/api/stat/feedback/director/month")
    Observable<BaseResponseBean<CharacterResponse>> getDirectorMonth(@QueryMap HashMap<String, Object> map);

    /**
     * Day-period counterpart of getDirectorMonth. It has the same map-to-query encoding and the
     * same CharacterResponse reply, and only the path segment "day" differs.
     */
    @GET("/api/stat/feedback/director/day")
    Observable<BaseResponseBean<CharacterResponse>> getDirectorlDay(@QueryMap HashMap<String, Object> map);


    @GET("/api/stat/feedback/next/day")
    Observable<BaseResponseBean<CharacterResponse>> getNextDay(@QueryMap HashMap<String, Object> map);

    /**
     * Month-period variant of getNextDay, with identical encoding and reply type. It differs only
     * in the "month" path segment.
     */
    @GET("/api/stat/feedback/next/month")
    Observable<BaseResponseBean<CharacterResponse>> getNextMonth(@QueryMap HashMap<String, Object> map);

    /**
     * Season-period variant of getNextDay, with identical encoding and reply type. It differs only
     * in the "season" path segment.
     */
    @GET("/api/stat/feedback/next/season")
    Observable<BaseResponseBean<CharacterResponse>> getNextSeason(@QueryMap HashMap<String, Object> map);

    //用户信息统计信息
    @GET("/api/stat/user/count")
    Observable<BaseResponseBean<UserCountBean>> userCount(@QueryMap HashMap<String, String> times);


    /**
     * Takes no parameters, and unlike most calls here the JSON is read straight into
     * TypeListResponse with no BaseResponseBean wrapper. Any status or message fields must
     * therefore be declared on TypeListResponse itself for callers to see them.
     */
    @GET("/api/u/type/list")
    Observable<TypeListResponse> typeList();


    //消息-----------------------------------------------

    //个人消息
    @GET("/api/u/message/personal")
    Observable<BaseResponseBean<MessagePersonalBean>> messagePersonal(@QueryMap Map<String, String> stringObjectMap);

    //系统消息
    @GET("/api/u/message/system/notice")
    Observable<BaseResponseBean<MessageSystemBean>> messageSystem(@QueryMap Map<String, String> stringObjectMap);




    //---------------------------
    @GET("/api/stat/enquiry/count/day/{userId}")
    Observable<ContractCountDayResponse> enquiryCountDay(@Path("userId") int id, @QueryMap Map<String, String> params);

    /**
     * Like the "next" endpoints, userId comes first: Retrofit rejects a @Path after a @QueryMap.
     * The int userId is inserted into the path as decimal text, for example 42 becomes "/42".
     */
    @GET("/api/stat/enquiry/count/season/{userId}")
    Observable<ContractCountDayResponse> enquiryCountSeason(@Path("userId") int id, @QueryMap Map<String, String> params);

    /**
     * The userId path value is written as decimal text, so enquiryCountMonth(7, params) requests
     * "/api/stat/enquiry/count/month/7" followed by the map entries as query pairs. The reply is
     * read directly into ContractCountDayResponse, the same unwrapped type used by the day and
     * season count calls.
     */
    @GET("/api/stat/enquiry/count/month/{userId}")
    Observable<ContractCountDayResponse> enquiryCountMonth(@Path("userId") int id, @QueryMap Map<String, String> params);

    @GET("/api/stat/enquiry/next/day/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> enquiryNextDay(@Path("userId") int id, @QueryMap Map<String, String> params);

    /**
     * Season variant of enquiryNextDay, with the same path-then-query encoding and the same
     * wrapped MyCustomerResponse reply.
     */
    @GET("/api/stat/enquiry/next/season/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> enquiryNextSeason(@Path("userId") int id, @QueryMap Map<String, String> params);

    /**
     * Month variant of enquiryNextDay. The customer, contract and contract-item statistics below
     * repeat this pattern of three count and three next methods, changing only the path prefix.
     */
    @GET("/api/stat/enquiry/next/month/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> enquiryNextMonth(@Path("userId") int id, @QueryMap Map<String, String> params);

    //物料
    @GET("/api/stat/inform/quantity/list")
    Observable<BaseResponseBean<ArrayList<DeliverAmountBean>>> deliverAmount(@QueryMap HashMap<String, String> times);

    //合同-统计
    @GET("/api/u/contract/stat")
    Observable<BaseResponseBean<HomeEnquiry>> contractStat(@Query("type") int type);

    //客户-统计
    @GET("/api/u/customer/stat")
    Observable<BaseResponseBean<HomeEnquiry>> customerStat(@Query("type") int type);

    //正在跟进
    @GET("/api/u/customer/list")
    Observable<BaseResponseBean<CustomerListResponse>> customerList(@QueryMap Map<String, String> params);

    //资源保护单详情
    @GET("/api/u/guarantee/detail/{guaranteeId}")
    Observable<BaseResponseBean<GuaranteeDetailResponse>> guaranteeDetail(@Path("guaranteeId") int guaranteeId);
    //意向单详情
    @GET("/api/u/enquiry/user/detail/{enquiryId}")
    Observable<BaseResponseBean<ConsultDetailResponse>> applicationList(@Path("enquiryId") int enquiryId);





    //统计模块
    //客户统计天
    @GET("/api/stat/customer/count/day/{userId}")
    Observable<ContractCountDayResponse> customerCountDay(@Path("userId") int id, @QueryMap Map<String, String> params);

    //客户统计季度
    @GET("/api/stat/customer/count/season/{userId}")
    Observable<ContractCountDayResponse> customerCountSeason(@Path("userId") int id, @QueryMap Map<String, String> params);

    //客户统计月
    @GET("/api/stat/customer/count/month/{userId}")
    Observable<ContractCountDayResponse> customerCountMonth(@Path("userId") int id, @QueryMap Map<String, String> params);

    //意向客户统计
    @GET("/api/stat/customer/next/day/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> customerNextDay(@Path("userId") int id, @QueryMap Map<String, String> params);

    //意向客户统计
    @GET("/api/stat/customer/next/season/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> customerNextSeason(@Path("userId") int id, @QueryMap Map<String, String> params);
    //意向客户统计
    @GET("/api/stat/customer/next/month/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> customerNextMonth(@Path("userId") int id, @QueryMap Map<String, String> params);
    //======================合同=======
    //合同统计
    @GET("/api/stat/contract/count/day/{userId}")
    Observable<ContractCountDayResponse> contractCountDay(@Path("userId") int id, @QueryMap Map<String, String> params);

    //合同统计季度
    @GET("/api/stat/contract/count/season/{userId}")
    Observable<ContractCountDayResponse> contractCountSeason(@Path("userId") int id, @QueryMap Map<String, String> params);

    //合同统计月
    @GET("/api/stat/contract/count/month/{userId}")
    Observable<ContractCountDayResponse> contractCountMonth(@Path("userId") int id, @QueryMap Map<String, String> params);


    //意向客户统计
    @GET("/api/stat/contract/next/day/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> contractNextDay(@Path("userId") int id, @QueryMap Map<String, String> params);

    //意向客户统计
    @GET("/api/stat/contract/next/season/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> contractNextDeason(@Path("userId") int id, @QueryMap Map<String, String> params);
    //意向客户统计
    @GET("/api/stat/contract/next/month/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> contractNextMonth(@Path("userId") int id, @QueryMap Map<String, String> params);


    //----------------------合同回款统计-----------------------
    //合同统计
    @GET("/api/stat/contract/item/count/day/{userId}")
    Observable<ContractCountDayResponse> contractItemCountDay(@Path("userId") int id, @QueryMap Map<String, String> params);

    //合同统计季度
    @GET("/api/stat/contract/item/count/season/{userId}")
    Observable<ContractCountDayResponse> contractItemCountSeason(@Path("userId") int id, @QueryMap Map<String, String> params);

    //合同统计月
    @GET("/api/stat/contract/item/count/month/{userId}")
    Observable<ContractCountDayResponse> contractItemCountMonth(@Path("userId") int id, @QueryMap Map<String, String> params);
    //意向客户统计
    @GET("/api/stat/contract/item/next/day/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> contractItemNextDay(@Path("userId") int id, @QueryMap Map<String, String> params);
    //意向客户统计
    @GET("/api/stat/contract/item/next/season/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> contractItemNextSeason(@Path("userId") int id, @QueryMap Map<String, String> params);
    //意向客户统计
    @GET("/api/stat/contract/item/next/month/{userId}")
    Observable<BaseResponseBean<MyCustomerResponse>> contractItemNextMonth(@Path("userId") int id, @QueryMap Map<String, String> params);

    //订单列表
    @GET("/api/u/prod/list")
    Observable<BaseResponseBean<OrderManagerResponse>> orderList(@QueryMap Map<String, String> params);

    //订单详情
    @GET("/api/u/prod/detail")
    Observable<BaseResponseBean<OrderDetailResponse>> prodDetail(@Query("id") int id);

    //发货信息接口
    @GET("/api/u/prod/ship/list")
    Observable<DeiverGoodsDetailResponse> prodShipList(@Query("id") int id);

    //退款详情
    @GET("/api/u/prod/refund/detail")
    Observable<BaseResponseBean<RefundDetailResponse>> prodRefundDetail(@Query("id") int id);

    //退款列表
    @GET("/api/u/prod/refund/list")
    Observable<ProdRefundResponse> prodRefundList(@Query("id") int id);

    //订单 退款
    @GET("/api/u/prod/refund/page")
    Observable<BaseResponseBean<OrderManagerResponse>> refundPage(@QueryMap Map<String, String> params);


    //合同fragment合同列表
    @GET("/api/u/contract/list")
    Observable<BaseResponseBean<ContractManagerResponse>> contractList(@QueryMap Map<String, String> params);
    //合同fragment合同详情
    @GET("/api/u/contract/detail")
    Observable<BaseResponseBean<ContractManagerDetailResponse>> contractDetail(@Query("id") int id);


    //-------------联系接口-------------------------------

    //联系记录
    @GET("/api/u/enquiry/follow/list")
    Observable<BaseResponseBean<ConsultResponse>> enquiryFollowList(@QueryMap Map<String, String> params);

    //草稿提交
    @POST("/api/u/enquiry/draft/create")
    Observable<BaseResponseBean<String>> draftCreate(@QueryMap Map<String, String> params);

    //销售计划详情
    @GET("/api/u/enquiry/draft/detail/{enquiryDraftId}")
    Observable<BaseResponseBean<EnquiryDraftDetailResponse>> enquiryDraftDetail(@Path("enquiryDraftId") int enquiryDraftId);

    //销售计划详情
    @GET("/api/u/enquiry/draft/detail/{enquiryDraftId}")
    Observable<BaseResponseBean<EnquiryDraftDetailResponse2>> enquiryDraftDetail2(@Path("enquiryDraftId") int enquiryDraftId);



    //草稿修改

    @FormUrlEncoded
    @POST("/api/u/enquiry/draft/update/{enquiryDraftId}")
    Observable<BaseResponseBean<String>> draftUpdate(@FieldMap Map<String, String> params, @Path("enquiryDraftId") int enquiryDraftId);


    //草稿删除
    @POST("/api/u/enquiry/draft/delete/{enquiryDraftId}")
    Observable<BaseResponseBean<String>> enquiryDraftDelete(@Path("enquiryDraftId") int enquiryDraftId);

    //跟进记录新建
    @POST("/api/u/enquiry/flow/follow")
    Observable<BaseResponseBean<String>> flowFollow(@QueryMap Map<String, String> params);


    //跟进记录列表
    @GET("/api/u/enquiry/flow/follow/list")
    Observable<BaseResponseBean<FollowRecordResponse>> flowFollowList(@QueryMap Map<String, String> params);

    //跟踪新建
    @FormUrlEncoded
    @POST("/api/u/enquiry/follow/create")
    Observable<BaseResponseBean<String>> enquiryFollowCreate(@FieldMap Map<String, String> params);

    //跟踪修改
    @FormUrlEncoded
    @POST("/api/u/enquiry/follow/update")
    Observable<BaseResponseBean<String>> enquiryFollowUpdate(@FieldMap Map<String, String> params);

    //跟踪跟踪删除
    @FormUrlEncoded
    @POST("/api/u/enquiry/follow/delete")
    Observable<BaseResponseBean<String>> enquiryFollowDelete(@FieldMap Map<String, String> params);

    //拒绝、分配
    @FormUrlEncoded
    @POST("/api/u/enquiry/flow/allot")
    Observable<BaseResponseBean<String>> flowAllot(@FieldMap HashMap<String, String> params);

    //销售机会自己签约接口
    @POST("/api/u/enquiry/sales/create")
    Observable<BaseResponseBean<String>> salesCreate(@QueryMap Map<String, String> params);

    /**
     * Unlike salesCreate, which puts its map into the query string of a POST with an empty body,
     * this sends its map as a form-encoded body. The same keys therefore reach the server in
     * different places for create and update. A null key or value throws before anything is sent.
     */
    @FormUrlEncoded
    @POST("/api/u/enquiry/sales/update")
    Observable<BaseResponseBean<String>> salesUpdate(@FieldMap Map<String, String> params);


    //客户模块------------------------------------------------------------------------
    @GET("/api/u/customer/detail")
    Observable<BaseResponseBean<CustomerInfoBean>> customerDetail(@Query("id") String id);

    /**
     * Requests the same path as customerList with the same kind of parameter map, but parses the
     * reply into ClientManagerBean instead of CustomerListResponse. Callers choose between the two
     * methods only by which response shape they need.
     */
    @GET("/api/u/customer/list")
    Observable<BaseResponseBean<ClientManagerBean>> customerList2(@QueryMap Map<String, String> params);

    //客户---新建
    @FormUrlEncoded
    @POST("/api/u/customer/create")
    Observable<BaseResponseBean<Object>> customerCreat(@FieldMap HashMap<String, String> params);


    /**
     * Posts to the same path as followPostil, but with two explicit fields instead of a map, and
     * reads the result as an untyped Object. A null followId or content leaves that field out of
     * the form body rather than failing the call.
     */
    @FormUrlEncoded
    @POST("/api/u/customer/follow/postil")
    Observable<BaseResponseBean<Object>> comment(@Field("followId") String followId, @Field("content") String content);



    //首页未读消息
    @GET("/api/u/content/home/notice")
    Observable<BaseResponseBean<HomeNoticeBean>> homeNotice(@QueryMap Map<String, String> params);

    //跟进记录列表
    @GET("/api/u/customer/follow/list")
    Observable<BaseResponseBean<FollowListBean>> followList(@QueryMap Map<String, String> params);

    //跟进记录详情
    @GET("/api/u/customer/follow/detail")
    Observable<BaseResponseBean<FllowDetailBean>> followDetail(@Query("followId") String followId);

    //跟进记录点评
    @FormUrlEncoded
    @POST("/api/u/customer/follow/postil")
    Observable<BaseResponseBean<FollowPostilBean>> followPostil(@FieldMap HashMap<String, String> params);

    //跟进记录已读
    @FormUrlEncoded
    @POST("/api/u/customer/follow/read")
    Observable<BaseResponseBean<FollowReadBean>> followRead(@FieldMap HashMap<String, String> params);


    //消息通知中心
    @GET("/api/u/content/notice/detail/{noticeId}")
    Observable<BaseResponseBean<NoticeDetailBean>> noticeDetail(@Path("noticeId") int noticeId);



    //----------------设计备单-------------------
    //获取搜索列表
    @GET("/api/u/list/design")
    Observable<BaseResponseBean<ArrayList<UListDesignBean>>> uListDesign(@QueryMap HashMap<String, String> params);



    //销售漏斗统计
    @GET("/api/stat/enquiry/boss/director")
    Observable<BaseResponseBean<ProjectStatisticsResponse>> getProjectStatisticsData(@QueryMap HashMap<String, Object> params);

    //项目统计-区域
    @GET("/api/stat/enquiry/boss/area")
    Observable<BaseResponseBean<ProjectStatisticsResponse>> getProjectStatisticsArea(@QueryMap HashMap<String, Object> params);

    //项目统计-办事处
    @GET("/api/stat/enquiry/boss/office")
    Observable<BaseResponseBean<ProjectStatisticsResponse>> getProjectStatisticsOffice(@QueryMap HashMap<String, Object> params);


    //销售漏斗统计
    @GET("/api/stat/follow/boss/director")
    Observable<BaseResponseBean<SalesVisitDataBossResposne>> getSalesVisitDataBoss(@QueryMap HashMap<String, Object> params);

    //项目统计-区域
    @GET("/api/stat/follow/boss/area")
    Observable<BaseResponseBean<SalesVisitDataBossResposne>> getSalesVisitDataArea(@QueryMap HashMap<String, Object> params);

    //项目统计-办事处
    @GET("/api/stat/follow/boss/office")
    Observable<BaseResponseBean<SalesVisitDataBossResposne>> getSalesVisitDataOffice(@QueryMap HashMap<String, Object> params);



    //---------------报备申请---------------
    //下游搜索接口
    @GET("/api/u/enquiry/wait/apportion/list")
    Observable<BaseResponseBean<ConsultResponse>> waitApplicationList(@QueryMap Map<String, String> map);
    //下游搜索接口
    @GET("/api/u/enquiry/apportion/list")
    Observable<BaseResponseBean<ConsultResponse>> applicationList(@QueryMap Map<String, String> map);

    //跟进模块跟进列表
    @GET("/api/u/enquiry/follow/pageList")
    Observable<BaseResponseBean<FollowPageResponse>> followPageList(@QueryMap Map<String, String> map);

    //下游搜索接口
    @GET("/api/u/enquiry/user/detail/{enquiryId}")
    Observable<BaseResponseBean<ConsultDetailResponse2>> applicationList2(@Path("enquiryId") int enquiryId);
    //搜索接口
    @GET("/api/u/enquiry/search")
    Observable<BaseResponseBean<ConsultResponse>> enquirySearch(@QueryMap Map<String, String> stringObjectMap);


    /**
     * Returns the same ConsultResponse type as enquirySearch, waitApplicationList, applicationList
     * and enquiryFollowList. That lets one list-parsing path in the caller handle all of these
     * endpoints, which differ only in URL and parameters.
     */
    @GET("/api/u/enquiry/wait/list")
    Observable<BaseResponseBean<ConsultResponse>> enquiryWaitList(@QueryMap Map<String, String> map);


    //业务单------------当天日历的接口
    //普通的日历接口
    @GET("/api/u/schedule/list")
    Observable<CalendarResponse> scheduleList(@Query("startDate") String startDate, @Query("endDate") String endDate);

    //删除日历
    @POST("/api/u/schedule/delete")
    Observable<BaseResponseBean<String>> scheduleDelete(@Query("id") int id);

    //日历详情
    @GET("/api/u/schedule/detail")
    Observable<BaseResponseBean<CalendarDetailResponse>> scheduleDetail(@Query("id") int id);

    //创建日历
    @POST("/api/u/schedule/create")
    Observable<BaseResponseBean<String>> scheduleCreate(@QueryMap Map<String, String> params);

    //扫描增加业务单填充
    @GET("/api/u/schedule/enquiry/list")
    Observable<BaseResponseBean<ScheduleEnquiryListResponse>> scheduleEnquiryList(@QueryMap Map<String, String> params);


    //============首页
    @GET("/api/u/enquiry/stat")
    Observable<BaseResponseBean<HomeEnquiry>> enquiryStat(@Query("type") int type);

    //退货统计
    @GET("/api/u/return/stat/count")
    Observable<BaseResponseBean<HomeStatCount>> returnStatCount(@Query("startDate") String startDate, @Query("endDate") String endDate);

    //退货统计
    @GET("/api/u/contract/return/stat")
    Observable<BaseResponseBean<HomeReturnEnquiry>> returnStat(@Query("type") int type);
    //------------------资源保护单-------------------------



    //客服接口
    //我的资源保护单列表
    @GET("/api/u/guarantee/submit/list")
    Observable<BaseResponseBean<GuaranteeResponse>> guaranteeSubmitList(@QueryMap Map<String, String> map);

    //合同-单个合同列表
    @GET("/api/u/contract/item/list")
    Observable<BaseResponseBean<ReturnMoneyResponse>> contractReturnMoney(@Query("id") int id);

    //发送消息提醒客户自己
    @POST("/api/u/contract/remind")
    Observable<BaseResponseBean<String>> contractRemind(@Query("itemId") int itemId);


    //------------------资源保护单-------------------------
    //废弃单
    @GET("/api/u/guarantee/cancel/list")
    Observable<BaseResponseBean<GuaranteeResponse>> guaranteeCancleList(@QueryMap Map<String, String> map);

    //草稿单
    @GET("/api/u/guarantee/draft/list")
    Observable<BaseResponseBean<GuaranteeResponse>> guaranteeDraftList(@QueryMap Map<String, String> map);

    //待审核
    @GET("/api/u/guarantee/order/list")
    Observable<BaseResponseBean<GuaranteeResponse>> guaranteeOrderList(@QueryMap Map<String, String> map);

    //删除保护单
    @POST("/api/u/guarantee/delete")
    Observable<BaseResponseBean<String>> guaranteeDelete(@Query("guaranteeId") int guaranteeId);


    //品牌搜索
    @GET("/api/u/guarantee/brand/list")
    Observable<BaseResponseBean<GuaranteeBrandResponse>> guaranteeBrandList(@QueryMap Map<String, String> map);

    //子项目搜索
    @GET("/api/u/guarantee/product/list")
    Observable<BaseResponseBean<GuaranteeBrandResponse>> guaranteeProjectList(@QueryMap Map<String, String> map);

    //保护期
    @GET("/api/u/guarantee/region/list")
    Observable<BaseResponseBean<ArrayList<GuaranteeRegionListBean>>> guaranteeRegionList(@QueryMap Map<String, String> map);
    //资料搜索
    @GET("/api/u/guarantee/search")
    Observable<BaseResponseBean<GuaranteeResponse>> guaranteeSearchList(@QueryMap Map<String, String> map);
    //获取债权人
    @GET("/api/u/guarantee/creditor")
    Observable<BaseResponseBean<GuaranteeCreditorResponse>> guaranteeCreditor(@QueryMap Map<String, String> map);


    //资源保护单-----------------------------------草稿-------------------
    //资源保护单草稿创建
    @POST("/api/u/guarantee/draft/create")
    Observable<BaseResponseBean<String>> guaranteeDraftCreate(@QueryMap Map<String, String> map);

    //资源保护单更新
    @FormUrlEncoded
    @POST("/api/u/guarantee/draft/update")
    Observable<BaseResponseBean<String>> guaranteeDraftUpdate(@FieldMap Map<String, String> map);



    //资源保护单草稿提交
    @POST("/api/u/guarantee/submit/create")
    Observable<BaseResponseBean<String>> guaranteeSubmitCreate(@QueryMap Map<String, String> map);

    //资源保护单提交修改
    @POST("/api/u/guarantee/submit/update")
    Observable<BaseResponseBean<String>> guaranteeSubmitUpdate(@QueryMap Map<String, String> map);



    //待开票列表
    @GET("/api/u/invoice/list")
    Observable<BaseResponseBean<InvoiceListBean>> invoiceList(@QueryMap Map<String, String> map);
    //发票详情
    @GET("/api/u/invoice/detail")
    Observable<BaseResponseBean<InvoiceDetailBean>> invoiceDetail(@Query("id") long id);
    //物流信息
    @GET("/api/u/invoice/express")
    Observable<BaseResponseBean<InvoiceExpressBean>> invoiceExpress(@QueryMap Map<String, String> map);

    //订单 退货详情
    @GET("/api/u/prod/invoice/refund/list")
    Observable<InvoiceRefundListResponse> invoiceRefundList(@Query("tradeId") int tradeId);

    //客户经理列表
    //客户列表
    @GET("/api/u/seller/list")
    Observable<BaseResponseBean<SellerListBean>> sellerList(@QueryMap Map<String, String> map);
    /**
     * 获取销售员区域
     */
    @GET("/api/u/seller/region")
    Observable<BaseResponseBean<ArrayList<SellerRegionBean>>> sellerRegion();
    //详情
    @GET("/api/u/seller/detail")
    Observable<BaseResponseBean<SellerDetailBean>> sellerDetail(@QueryMap Map<String, String> map);

    //客户管理列表
    //客户列表
    @GET("/api/u/seller/enquiry/list")
    Observable<BaseResponseBean<ConsultResponse2>> sellerEnquiryList(@QueryMap Map<String, String> map);

    //客户列表
    @GET("/api/u/seller/contract/list")
    Observable<BaseResponseBean<ContractManagerResponse>> sellerContractList(@QueryMap Map<String, String> map);

    //客户列表
    @GET("/api/u/seller/guarantee/list")
    Observable<BaseResponseBean<GuaranteeResponse>> sellerGuaranteeList(@QueryMap Map<String, String> map);

    //客户列表
    @GET("/api/u/seller/content/count")
    Observable<BaseResponseBean<SellerContentCountBean>> sellerContentCount(@QueryMap Map<String, String> map);

    //客服--物料

    //彩稿表
    @GET("/api/u/freight/marketing/list")
    Observable<BaseResponseBean<FreightMarketingListBean>> freightMarketingList(@QueryMap Map<String, String> map);
    //样品表
    @GET("/api/u/freight/specimen/list")
    Observable<BaseResponseBean<FreightSpecimenListBean>> freightSpecimenList(@QueryMap Map<String, String> map);

    //物料详情
    @GET("/api/u/freight/detail/{freightId}")
    Observable<BaseResponseBean<FreightDetailBean>> freightDetail(@Path("freightId") int freightId);

    //二级部门搜索接口
    //根据参数不一样进行搜索
    @GET("/api/u/next/list")
    Observable<BaseResponseBean<ArrayList<NextListBean>>> nextList(@QueryMap Map<String, String> map);

    //首页搜索合同接口
    @GET("/api/u/enquiry/contract/list")
    Observable<BaseResponseBean<EnquiryContractResponse>> enquiryContractList(@QueryMap Map<String, String> map);


    /**
     * One of three return-statistics calls split by path segment (manager, director, salesman),
     * and all three share the parameter map and the ReturnBossStatBean reply. Object values are
     * sent as their toString text, so a number 2024 becomes "2024". A null value throws when the
     * request is built.
     */
    @GET("/api/u/return/boss/stat/manager")
    Observable<BaseResponseBean<ReturnBossStatBean>> returnBossStatManager(@QueryMap HashMap<String, Object> map);

    /**
     * Director level of the return statistics. It has the same map encoding and ReturnBossStatBean
     * reply as returnBossStatManager, and only the path segment differs.
     */
    @GET("/api/u/return/boss/stat/director")
    Observable<BaseResponseBean<ReturnBossStatBean>> returnBossStatDirector(@QueryMap HashMap<String, Object> map);

    /**
     * Salesman level of the return statistics. It has the same encoding and reply type as the
     * manager and director calls, so one response handler can serve all three levels.
     */
    @GET("/api/u/return/boss/stat/salesman")
    Observable<BaseResponseBean<ReturnBossStatBean>> returnBossStatSalesman(@QueryMap HashMap<String, Object> map);

    //员工销售统计列表
    @GET("/api/u/return/stat/detail")
    Observable<BaseResponseBean<ArrayList<StatSalesmanDetailBean>>> statSalesmanDetail(@QueryMap HashMap<String, String> map);

    //员工退货申请
    @FormUrlEncoded
    @POST("/api/u/prod/inform/confirm")
    Observable<BaseResponseBean<String>> informConfirm(@FieldMap HashMap<String, String> map);
    //员工退货申请
    @GET("/api/u/return/brandType/bing")
    Observable<BaseResponseBean<BrandTypeBingBean>> brandTypeBing(@QueryMap Map<String, String> map);

    //公司统计退货
    @GET("/api/u/return/boss/index")
    Observable<BaseResponseBean<StatContractBean>> returnBossIndex(@QueryMap HashMap<String, String> map);


    //ueditor
    @Multipart
    @POST("/api/ueditor/wincell")
    Observable<UpImageResponse> updateAvatar(@Part MultipartBody.Part file, @Query("action") String image, @Query("encode") String encode);


    //在销意向区域
    @GET("/api/u/binding/project/pageList")
    Observable<BaseResponseBean<BindingProjectPageListBean>> bindingProjectPageList(@QueryMap HashMap<String, String> params);
    //在销意向区域
    @GET("/api/u/binding/project/detail/{id}")
    Observable<BaseResponseBean<BindingProjectDetailBean>> bindingProjectDetail(@Path("id") int id);

    //上传图片
    @Multipart
    @POST()
    Observable<UpImageResponse> upImage(@Url String url,@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);
    //==============================================设计报备============================================

    //联系提交审核
    @GET("/api/u/enquiry/draft/list")
    Observable<BaseResponseBean<EnquiryDraftResponse>> enquiryDraftList(@QueryMap Map<String, String> map);

    //联系提交审核
    @GET("/api/u/friendsourcing/list")
    Observable<BaseResponseBean<FriendsourcingListBean>> friendsourcingList(@QueryMap Map<String, String> map);


    //==================客户单项接口================
    //正在跟进
    @GET("/api/u/customer/enquiry/list")
    Observable<BaseResponseBean<ConsultResponse>> customerEnquiryCount(@QueryMap Map<String, String> map);

    //合同单
    @GET("/api/u/customer/contract/list")
    Observable<BaseResponseBean<ContractManagerResponse>> customerContractList(@QueryMap Map<String, String> map);

    //资源保护单
    @GET("/api/u/customer/guarantee/list")
    Observable<BaseResponseBean<GuaranteeResponse>> customerGuaranteeSubmitList(@QueryMap Map<String, String> map);

    //内容统计单
    @GET("/api/u/customer/content/count")
    Observable<BaseResponseBean<CustomrContentCount>> customerContentCount(@QueryMap Map<String, String> map);


    //----------------------内容系统--获取问答内容--------------------------------
    @GET("/api/u/content/question/answer")
    Observable<BaseResponseBean<ArrayList<ContentQuestionAnswerBean>>> contentQuestionAnswer();


}
