/*
 * Groups the question bank's constants into nested interfaces whose companion or plain objects
 * hold the values: default settings, share-action keys and type numbers, result codes, and
 * paper-type numbers. The only logic is getTransferType, which returns PaperType.kindClass(), so
 * the class mock-exam transfer type is 11. Values marked private cannot be read outside their
 * enclosing interface, so other code can use only the public vals and the @JvmStatic functions.
 * The vals are not const, so each is read through a getter on its holder object rather than
 * inlined.
 */
package com.evdanix.qbank_transfer

interface QbankConstants {

    interface DefaultConfig {
        /**
         * Fallback values are status -1, type 2 and a limit of 100; like the other vals here they
         * are not const, so they cannot appear in annotation arguments.
         */
        companion object DefaultConfigHolder {
            val defaultStatus = -1
            val defaultType = 2
            val defaultLimit = 100
        }
    }

    /**
     * Share actions combine a public action prefix and type key with private field-name keys and
     * private type numbers; the type numbers 1 to 14 are each used once, and defaultActionType 15
     * lies just past them for a type that matches none.
     */
    interface ShareConstants {
        companion object ShareConstantsHolder {

            /**
             * Intent.action前缀
             */
            val actionPrefix = ".QBANK_ACTION"


            /**
             * 分享type字段key
             */
            val actionTypeKey = "QBANK_ACTION_TYPE"

            /**
             * 分享来源
             */
            private val shareSource = "qbank_share_source"


            /**-------------Intent.Action.Type 对应存储的字段名称 -------------*/

            private val actionShareTitle = "qbank_action_share_title"
            private val actionShareContent = "qbank_action_share_content"
            private val actionShareWeiboContent = "qbank_action_share_weibo_content"
            private val actionShareLink = "qbank_action_share_link"
            private val actionShareWeiboLink = "qbank_action_share_weibo_link"
            private val actionShareUrl = "qbank_action_share_url"
            private val actionShareAppid = "qbank_action_share_appid"
            private val actionSharePath = "qbank_action_share_path"
            private val shareImg = "qbank_share_img"
            /**
             * 咨询参数
             */
            private val consultScene = "qbank_consult_scene"
            private val consultPosition = "qbank_consult_position"
            private val consultTime = "qbank_consult_time"
            /**
             * 登录参数
             */
            private val loginScene = "qbank_login_scene"
            private val loginPosition = "qbank_login_position"
            /**
             * 话题id
             */
            private val actionLiaoTopicId = "qbank_action_liao_topic_id"

            private val sharePdf = "qbank_share_pdf"

            private val sharePdfName = "qbank_share_pdf_name"

            /**
             * 首页滚动状态
             */
            private val actionHomePageScrollState = "qbank_action_home_page_scrollstate"


            /**-------------Intent.Action.Type 对应常量 -------------*/

            /**
             * 分享链接type
             */
            private val typeLink = 1
            /**
             * 分享微信type
             */
            private val typeWechat = 2
            /**
             * 通知视频页面type
             */
            private val typeVideo = 6
            /**
             * 分享图片type
             */
            private val typeImage = 3
            /**
             * 分享微博type
             */
            private val typeWeibo = 4
            /**
             * 分享PDF
             */
            private val typePdf = 5
            /**
             * 聊课
             */
            private val typeLiao = 7
            /**
             * 咨询
             */
            private val typeConsult = 8
            /**
             * 登录
             */
            private val typeLogin = 9
            /**
             * 话题页面
             */
            private val typeTopic = 10
            /**
             * 首页滚动
             */
            private val typeScroll = 11
            /**
             * H5路径
             */
            private val typeH5 = 12

            /**
             * 小程序
             */
            private val typeMini = 13

            /**
             * typeNative takes 14, the last numbered type before the default of 15.
             */
            private val typeNative = 14
            /**
             * 不确定type
             */
            val defaultActionType = 15


        }
    }


    /**
     * Result codes 1 to 5 report outcomes, 8 to 21 name the action a result belongs to, and the
     * negative values -100 and -101 are kept for network and token failures; the sequence has
     * gaps, for example no code 6, 7 or 11.
     */
    interface ResultCodes {
        companion object ResultCodeHolder {
            /**
             * 成功
             */
            val successCode = 1
            /**
             * 失败
             */
            val failCode = 2
            /**
             * 错误
             */
            val errorCode = 3
            /**
             * 取消
             */
            private val cancelCode = 4
            /**
             * 超时
             */
            val timeoutCode = 5
            /**
             * 分享
             */
            val shareCode = 8
            /**
             * 分享图片
             */
            val shareImageCode = 9
            /**
             * 登录
             */
            private val loginCode = 10

            /**
             * linkCode 12 is public, while its neighbours loginCode and payCode are private.
             */
            val linkCode = 12
            /**
             * 支付
             */
            private val payCode = 16
            /**
             * 返回PDF
             */
            val pdfCode = 18

            /**
             * 监听页面滚动
             */
            private val scrollCode = 19
            /**
             * 监听liao话题点击
             */
            private val topicCode = 20
            /**
             * 跳转咨询
             */
            val consultCode = 21

            /**
             * 网络错误
             */
            val networkErrorCode = -100

            /**
             * token过期
             */
            val tokenErrorCode = -101
        }

        /**
         * 试卷类型（学习记录与答题页共用的paperType取值）
         */
        object QbankTransferHolder {
            @JvmStatic fun homework() = 1
            @JvmStatic fun chapterPractice() = 2
            @JvmStatic fun realPaper() = 3
            @JvmStatic fun mockPaper() = 4
            @JvmStatic fun specialPractice() = 5
            @JvmStatic fun mockContest() = 6
            @JvmStatic fun pointPractice() = 7
            @JvmStatic fun brushOnce() = 8
            @JvmStatic fun aiHomework() = 9
            /**
             * 班级模考进入答题页时的类型
             */
            @JvmStatic fun getTransferType() = PaperType.kindClass()
        }
    }

    /**
     * 需要权限校验的试卷类别：班级试卷、VIP试卷
     */
    interface PaperType {
        /**
         * Paper kinds 11 to 13 do not overlap the paper types 1 to 9, so one paperType value can
         * hold either set, as getTransferType does by returning 11.
         */
        companion object PaperTypeHolder {
            @JvmStatic fun kindClass() = 11
            @JvmStatic fun kindVipFirst() = 12
            @JvmStatic fun kindVipSecond() = 13
        }
    }
}
