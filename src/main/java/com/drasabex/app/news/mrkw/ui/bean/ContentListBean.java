/*
 * Models a content list as nested getter/setter beans: the top-level object carries a code, a
 * message and a ResultDTO, which holds a request id, a list of ListDTO items and a
 * RegisterResultDTO with an access token and an expiry value. Each ListDTO nests author data in
 * UserInfoDTO, video data in VideoDetailDTO with its VideoListDTO variants and filter words in
 * FilterWordsDTO, and reuses VideoListDTO for cover images. Items can also hold ad SDK objects in
 * transient fields. ListDTO1 is a parallel item type with its own nested classes and one extra ad
 * view field, and VideoBean is a separate flat item; neither declares Serializable. The beans
 * share no state and need no call order, and every setter just stores its argument.
 */
package com.drasabex.app.news.mrkw.ui.bean;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * shape; adding, removing or renaming members changes it, and streams written before the change
 * then fail to read back with InvalidClassException.
 */
public class ContentListBean implements Serializable {

    /**
     * Boxed, so it stays null until set; unboxing a null code throws NullPointerException, and
     * comparing two Integer codes with == compares references, which only happens to work inside
     * the small cached range such as 0 or 200.
     */
    private Integer code;
    private String msg;
    /**
     * Null until setResult runs; writing this object to an ObjectOutputStream also writes the
     * whole tree under result, and the write throws NotSerializableException if any non-transient
     * object in it, such as the List implementation handed to setList, does not implement
     * Serializable.
     */
    private ResultDTO result;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * ResultDTO and the types it holds declare Serializable too, so Java serialization of a
     * ContentListBean with a non-null result covers everything under it.
     */
    public static class ResultDTO implements Serializable {

        /**
         * Capitalised unlike list and registerResult; the accessors are getRequestId and
         * setRequestId, so code using accessors sees the usual property name while anything
         * reading fields by name, Java serialization included, sees RequestId.
         */
        private String RequestId;
        /**
         * Stores the caller's list as given, with no copy, so later changes made through either
         * reference show up in both.
         */
        private List<ListDTO> list;
        private RegisterResultDTO registerResult;

        /**
         * Returns the stored list itself, which is null until setList has run, so callers
         * iterating it must check for null first.
         */
        public List<ListDTO> getList() {
            return list;
        }

        public RegisterResultDTO getRegisterResult() {
            return registerResult;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setRegisterResult(RegisterResultDTO registerResult) {
            this.registerResult = registerResult;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        /**
         * Pairs an access token with an expiry value; expireTime is a boxed Long that stays null
         * until set, so unboxing it, for example in arithmetic or a comparison with a long, throws
         * NullPointerException when it was never filled.
         */
        public static class RegisterResultDTO implements Serializable {

            private String accessToken;
            private Long expireTime;

            public String getAccessToken() {
                return accessToken;
            }

            public Long getExpireTime() {
                return expireTime;
            }

            public void setAccessToken(String accessToken) {
                this.accessToken = accessToken;
            }

            public void setExpireTime(Long expireTime) {
                this.expireTime = expireTime;
            }
        }

        /**
         * Has the same field names as ListDTO plus mNativeExpressADView, but neither it nor its
         * nested classes declare Serializable, so an ObjectOutputStream write that reaches one
         * throws NotSerializableException; its nested classes are distinct types from the ListDTO
         * classes with the same simple names, so values move between the two only by copying field
         * by field.
         */
        public static class ListDTO1 {

            /**
             * The capital A keeps this a legal identifier, since Java keywords are case-sensitive
             * and lower-case abstract is reserved.
             */
            private String Abstract;
            private Integer ArticleReadCount;
            private String ArticleType;
            private String ArticleUrl;
            private Integer CoverMode;
            private String DataSource;
            private String GroupId;
            private Boolean HasAudio;
            private Boolean HasVideo;
            private Boolean IsStick;
            private Long PublishTime;
            private String ReqId;
            private Integer ShareCount;
            private String ShareUrl;
            private String Title;
            private UserInfoDTO UserInfo;
            private VideoDetailDTO VideoDetail;
            private Integer VideoWatchCount;
            private String videoUrl;
            private transient TTNativeExpressAd mTTFeedAd;
            /**
             * Boxed Boolean reached through getUseBd and setUseBd rather than through a name
             * matching the field; it is null until set, so using it directly as an if condition
             * unboxes null and throws NullPointerException.
             */
            private Boolean isUseBd;
            private transient ExpressResponse mExpressResponse;
            /**
             * The one field ListDTO lacks; two getters, getNativeExpressADView and
             * getmNativeExpressADView, return this same reference, and setNativeExpressADView is
             * its only setter.
             */
            private transient NativeExpressADView mNativeExpressADView;
            /**
             * Uses this class's own VideoDetailDTO.VideoListDTO as the element type, so each cover
             * image carries the same Definition, Height, Url and Width fields as a video variant.
             */
            private List<VideoDetailDTO.VideoListDTO> CoverImages;
            private List<FilterWordsDTO> FilterWords;

            public String getAbstract() {
                return Abstract;
            }

            public Integer getArticleReadCount() {
                return ArticleReadCount;
            }

            public String getArticleType() {
                return ArticleType;
            }

            public String getArticleUrl() {
                return ArticleUrl;
            }

            public List<VideoDetailDTO.VideoListDTO> getCoverImages() {
                return CoverImages;
            }

            public Integer getCoverMode() {
                return CoverMode;
            }

            public String getDataSource() {
                return DataSource;
            }

            public List<FilterWordsDTO> getFilterWords() {
                return FilterWords;
            }

            public String getGroupId() {
                return GroupId;
            }

            public Long getPublishTime() {
                return PublishTime;
            }

            public String getReqId() {
                return ReqId;
            }

            public Integer getShareCount() {
                return ShareCount;
            }

            public String getShareUrl() {
                return ShareUrl;
            }

            public String getTitle() {
                return Title;
            }

            public Boolean getUseBd() {
                return isUseBd;
            }

            public UserInfoDTO getUserInfo() {
                return UserInfo;
            }

            public VideoDetailDTO getVideoDetail() {
                return VideoDetail;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public Integer getVideoWatchCount() {
                return VideoWatchCount;
            }

            public ExpressResponse getmExpressResponse() {
                return mExpressResponse;
            }

            public NativeExpressADView getNativeExpressADView() {
                return mNativeExpressADView;
            }

            public NativeExpressADView getmNativeExpressADView() {
                return mNativeExpressADView;
            }

            public TTNativeExpressAd getmTTFeedAd() {
                return mTTFeedAd;
            }

            /**
             * Returns the boxed field as stored, so the result is null rather than false when the
             * value was never set; isHasVideo and isIsStick behave the same way.
             */
            public Boolean isHasAudio() {
                return HasAudio;
            }

            public Boolean isHasVideo() {
                return HasVideo;
            }

            public Boolean isIsStick() {
                return IsStick;
            }

            public void setAbstract(String Abstract) {
                this.Abstract = Abstract;
            }

            public void setArticleReadCount(Integer ArticleReadCount) {
                this.ArticleReadCount = ArticleReadCount;
            }

            public void setArticleType(String ArticleType) {
                this.ArticleType = ArticleType;
            }

            public void setArticleUrl(String ArticleUrl) {
                this.ArticleUrl = ArticleUrl;
            }

            public void setCoverImages(List<VideoDetailDTO.VideoListDTO> CoverImages) {
                this.CoverImages = CoverImages;
            }

            public void setCoverMode(Integer CoverMode) {
                this.CoverMode = CoverMode;
            }

            public void setDataSource(String DataSource) {
                this.DataSource = DataSource;
            }

            public void setFilterWords(List<FilterWordsDTO> FilterWords) {
                this.FilterWords = FilterWords;
            }

            public void setGroupId(String GroupId) {
                this.GroupId = GroupId;
            }

            public void setHasAudio(Boolean HasAudio) {
                this.HasAudio = HasAudio;
            }

            public void setHasVideo(Boolean HasVideo) {
                this.HasVideo = HasVideo;
            }

            public void setIsStick(Boolean IsStick) {
                this.IsStick = IsStick;
            }

            /**
             * Writes the field read by both getNativeExpressADView and getmNativeExpressADView.
             */
            public void setNativeExpressADView(NativeExpressADView mNativeExpressADView) {
                this.mNativeExpressADView = mNativeExpressADView;
            }

            public void setPublishTime(Long PublishTime) {
                this.PublishTime = PublishTime;
            }

            public void setReqId(String ReqId) {
                this.ReqId = ReqId;
            }

            public void setShareCount(Integer ShareCount) {
                this.ShareCount = ShareCount;
            }

            public void setShareUrl(String ShareUrl) {
                this.ShareUrl = ShareUrl;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setUseBd(Boolean useBd) {
                isUseBd = useBd;
            }

            public void setUserInfo(UserInfoDTO UserInfo) {
                this.UserInfo = UserInfo;
            }

            public void setVideoDetail(VideoDetailDTO videoDetail) {
                VideoDetail = videoDetail;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setVideoWatchCount(Integer VideoWatchCount) {
                this.VideoWatchCount = VideoWatchCount;
            }

            public void setmExpressResponse(ExpressResponse mExpressResponse) {
                this.mExpressResponse = mExpressResponse;
            }

            public void setmTTFeedAd(TTNativeExpressAd mTTFeedAd) {
                this.mTTFeedAd = mTTFeedAd;
            }

            /**
             * Separate from ListDTO.UserInfoDTO despite identical fields; its Boolean values
             * Follow and UserVerified come back through isFollow and isUserVerified and are null
             * when unset.
             */
            public static class UserInfoDTO {

                private String AvatarUrl;
                private String Description;
                private Boolean Follow;
                private Integer FollowerCount;
                private String HomePage;
                private String Name;
                private Long UserId;
                private Boolean UserVerified;
                private String VerifiedContent;

                public String getAvatarUrl() {
                    return AvatarUrl;
                }

                public String getDescription() {
                    return Description;
                }

                public Integer getFollowerCount() {
                    return FollowerCount;
                }

                public String getHomePage() {
                    return HomePage;
                }

                public String getName() {
                    return Name;
                }

                public Long getUserId() {
                    return UserId;
                }

                public String getVerifiedContent() {
                    return VerifiedContent;
                }

                public Boolean isFollow() {
                    return Follow;
                }

                public Boolean isUserVerified() {
                    return UserVerified;
                }

                public void setAvatarUrl(String AvatarUrl) {
                    this.AvatarUrl = AvatarUrl;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public void setFollow(Boolean Follow) {
                    this.Follow = Follow;
                }

                public void setFollowerCount(Integer FollowerCount) {
                    this.FollowerCount = FollowerCount;
                }

                public void setHomePage(String HomePage) {
                    this.HomePage = HomePage;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setUserId(Long UserId) {
                    this.UserId = UserId;
                }

                public void setUserVerified(Boolean UserVerified) {
                    this.UserVerified = UserVerified;
                }

                public void setVerifiedContent(String VerifiedContent) {
                    this.VerifiedContent = VerifiedContent;
                }
            }

            /**
             * VideoDuration is a boxed Double with no unit fixed in this class, and VideoList
             * keeps the caller's list as given; both stay null until their setters run.
             */
            public static class VideoDetailDTO {

                private Double VideoDuration;
                private List<VideoListDTO> VideoList;

                public Double getVideoDuration() {
                    return VideoDuration;
                }

                public List<VideoListDTO> getVideoList() {
                    return VideoList;
                }

                public void setVideoDuration(Double VideoDuration) {
                    this.VideoDuration = VideoDuration;
                }

                public void setVideoList(List<VideoListDTO> VideoList) {
                    this.VideoList = VideoList;
                }

                /**
                 * Height and Width are boxed Integers that stay null until set; dividing one by
                 * the other after unboxing is integer division, so a Height of 720 over a Width of
                 * 1280 yields 0, not 0.5625, unless one side is first converted to double.
                 */
                public static class VideoListDTO {

                    private String Definition;
                    private Integer Height;
                    private String Url;
                    private Integer Width;

                    public String getDefinition() {
                        return Definition;
                    }

                    public Integer getHeight() {
                        return Height;
                    }

                    public String getUrl() {
                        return Url;
                    }

                    public Integer getWidth() {
                        return Width;
                    }

                    public void setDefinition(String Definition) {
                        this.Definition = Definition;
                    }

                    public void setHeight(Integer Height) {
                        this.Height = Height;
                    }

                    public void setUrl(String Url) {
                        this.Url = Url;
                    }

                    public void setWidth(Integer Width) {
                        this.Width = Width;
                    }
                }
            }

            /**
             * Holds an Id and a Name as Strings; no class here overrides equals or hashCode, so
             * two instances with the same Id count as different in a HashSet or when compared with
             * equals.
             */
            public static class FilterWordsDTO {
                private String Id;
                private String Name;

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }
        }

        /**
         * ResultDTO holds items of this type; the item, its author, video, cover image and filter
         * word data all travel through Java serialization, while the two transient ad fields are
         * left out and come back null.
         */
        public static class ListDTO implements Serializable {

            private String Abstract;
            private Integer ArticleReadCount;
            private String ArticleType;
            private String ArticleUrl;
            private Integer CoverMode;
            private String DataSource;
            private String GroupId;
            private Boolean HasAudio;
            private Boolean HasVideo;
            private Boolean IsStick;
            private Long PublishTime;
            private String ReqId;
            private Integer ShareCount;
            private String ShareUrl;
            private String Title;
            private UserInfoDTO UserInfo;
            private VideoDetailDTO VideoDetail;
            private Integer VideoWatchCount;
            private String videoUrl;
            /**
             * transient, so ObjectOutputStream skips this ad object and a deserialized item has it
             * null; a caller that needs the ad after a round trip must set it again with
             * setmTTFeedAd.
             */
            private transient TTNativeExpressAd mTTFeedAd;
            /**
             * Not transient, unlike the ad objects beside it, so its value, null included,
             * survives a serialization round trip.
             */
            private Boolean isUseBd;
            /**
             * Handled like mTTFeedAd, skipped on write and null after reading back; ListDTO has no
             * field for the NativeExpressADView that ListDTO1 carries.
             */
            private transient ExpressResponse mExpressResponse;
            /**
             * Element type is ListDTO.VideoDetailDTO.VideoListDTO, which is Serializable, so cover
             * images are written with the item; instances of ListDTO1's VideoListDTO cannot be
             * added here because they are a different type.
             */
            private List<VideoDetailDTO.VideoListDTO> CoverImages;
            private List<FilterWordsDTO> FilterWords;



            public String getAbstract() {
                return Abstract;
            }

            public Integer getArticleReadCount() {
                return ArticleReadCount;
            }

            public String getArticleType() {
                return ArticleType;
            }

            public String getArticleUrl() {
                return ArticleUrl;
            }

            public List<VideoDetailDTO.VideoListDTO> getCoverImages() {
                return CoverImages;
            }

            public Integer getCoverMode() {
                return CoverMode;
            }

            public String getDataSource() {
                return DataSource;
            }

            public List<FilterWordsDTO> getFilterWords() {
                return FilterWords;
            }

            public String getGroupId() {
                return GroupId;
            }

            public Long getPublishTime() {
                return PublishTime;
            }

            public String getReqId() {
                return ReqId;
            }

            public Integer getShareCount() {
                return ShareCount;
            }

            public String getShareUrl() {
                return ShareUrl;
            }

            public String getTitle() {
                return Title;
            }

            /**
             * Accessor-based tools derive the property name useBd from getUseBd and setUseBd,
             * while the field and the serialized form use isUseBd.
             */
            public Boolean getUseBd() {
                return isUseBd;
            }

            public UserInfoDTO getUserInfo() {
                return UserInfo;
            }

            public VideoDetailDTO getVideoDetail() {
                return VideoDetail;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public Integer getVideoWatchCount() {
                return VideoWatchCount;
            }

            public ExpressResponse getmExpressResponse() {
                return mExpressResponse;
            }

            public TTNativeExpressAd getmTTFeedAd() {
                return mTTFeedAd;
            }

            /**
             * A null here is written to a stream and read back as null, so false appears only when
             * a caller sets it explicitly.
             */
            public Boolean isHasAudio() {
                return HasAudio;
            }

            public Boolean isHasVideo() {
                return HasVideo;
            }

            public Boolean isIsStick() {
                return IsStick;
            }

            public void setAbstract(String Abstract) {
                this.Abstract = Abstract;
            }

            public void setArticleReadCount(Integer ArticleReadCount) {
                this.ArticleReadCount = ArticleReadCount;
            }

            public void setArticleType(String ArticleType) {
                this.ArticleType = ArticleType;
            }

            public void setArticleUrl(String ArticleUrl) {
                this.ArticleUrl = ArticleUrl;
            }

            public void setCoverImages(List<VideoDetailDTO.VideoListDTO> CoverImages) {
                this.CoverImages = CoverImages;
            }

            public void setCoverMode(Integer CoverMode) {
                this.CoverMode = CoverMode;
            }

            public void setDataSource(String DataSource) {
                this.DataSource = DataSource;
            }

            public void setFilterWords(List<FilterWordsDTO> FilterWords) {
                this.FilterWords = FilterWords;
            }

            public void setGroupId(String GroupId) {
                this.GroupId = GroupId;
            }

            public void setHasAudio(Boolean HasAudio) {
                this.HasAudio = HasAudio;
            }

            public void setHasVideo(Boolean HasVideo) {
                this.HasVideo = HasVideo;
            }

            public void setIsStick(Boolean IsStick) {
                this.IsStick = IsStick;
            }

            public void setPublishTime(Long PublishTime) {
                this.PublishTime = PublishTime;
            }

            public void setReqId(String ReqId) {
                this.ReqId = ReqId;
            }

            public void setShareCount(Integer ShareCount) {
                this.ShareCount = ShareCount;
            }

            public void setShareUrl(String ShareUrl) {
                this.ShareUrl = ShareUrl;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setUseBd(Boolean useBd) {
                isUseBd = useBd;
            }

            public void setUserInfo(UserInfoDTO UserInfo) {
                this.UserInfo = UserInfo;
            }

            public void setVideoDetail(VideoDetailDTO videoDetail) {
                VideoDetail = videoDetail;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setVideoWatchCount(Integer VideoWatchCount) {
                this.VideoWatchCount = VideoWatchCount;
            }

            public void setmExpressResponse(ExpressResponse mExpressResponse) {
                this.mExpressResponse = mExpressResponse;
            }

            public void setmTTFeedAd(TTNativeExpressAd mTTFeedAd) {
                this.mTTFeedAd = mTTFeedAd;
            }

            /**
             * Serializable together with VideoListDTO, so a round trip keeps VideoDuration and
             * every variant in VideoList, provided the List object set through setVideoList is
             * itself Serializable.
             */
            public static class VideoDetailDTO implements Serializable {

                private Double VideoDuration;
                private List<VideoListDTO> VideoList;

                public Double getVideoDuration() {
                    return VideoDuration;
                }

                public List<VideoListDTO> getVideoList() {
                    return VideoList;
                }

                public void setVideoDuration(Double VideoDuration) {
                    this.VideoDuration = VideoDuration;
                }

                public void setVideoList(List<VideoListDTO> VideoList) {
                    this.VideoList = VideoList;
                }

                /**
                 * Shared by VideoList and the item's CoverImages; one instance placed in both
                 * lists is written once per stream and read back as a single shared object.
                 */
                public static class VideoListDTO implements Serializable {

                    private String Definition;
                    private Integer Height;
                    private String Url;
                    private Integer Width;

                    public String getDefinition() {
                        return Definition;
                    }

                    public Integer getHeight() {
                        return Height;
                    }

                    public String getUrl() {
                        return Url;
                    }

                    public Integer getWidth() {
                        return Width;
                    }

                    public void setDefinition(String Definition) {
                        this.Definition = Definition;
                    }

                    public void setHeight(Integer Height) {
                        this.Height = Height;
                    }

                    public void setUrl(String Url) {
                        this.Url = Url;
                    }

                    public void setWidth(Integer Width) {
                        this.Width = Width;
                    }
                }
            }

            /**
             * UserId is a boxed Long and FollowerCount a boxed Integer; both stay null until set,
             * and unboxing either while unset throws NullPointerException.
             */
            public static class UserInfoDTO implements Serializable {

                private String AvatarUrl;
                private String Description;
                private Boolean Follow;
                private Integer FollowerCount;
                private String HomePage;
                private String Name;
                private Long UserId;
                private Boolean UserVerified;
                private String VerifiedContent;

                public String getAvatarUrl() {
                    return AvatarUrl;
                }

                public String getDescription() {
                    return Description;
                }

                public Integer getFollowerCount() {
                    return FollowerCount;
                }

                public String getHomePage() {
                    return HomePage;
                }

                public String getName() {
                    return Name;
                }

                public Long getUserId() {
                    return UserId;
                }

                public String getVerifiedContent() {
                    return VerifiedContent;
                }

                public Boolean isFollow() {
                    return Follow;
                }

                public Boolean isUserVerified() {
                    return UserVerified;
                }

                public void setAvatarUrl(String AvatarUrl) {
                    this.AvatarUrl = AvatarUrl;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public void setFollow(Boolean Follow) {
                    this.Follow = Follow;
                }

                public void setFollowerCount(Integer FollowerCount) {
                    this.FollowerCount = FollowerCount;
                }

                public void setHomePage(String HomePage) {
                    this.HomePage = HomePage;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setUserId(Long UserId) {
                    this.UserId = UserId;
                }

                public void setUserVerified(Boolean UserVerified) {
                    this.UserVerified = UserVerified;
                }

                public void setVerifiedContent(String VerifiedContent) {
                    this.VerifiedContent = VerifiedContent;
                }
            }

            /**
             * Both fields are Strings, so each filter word is written in full with its item; as in
             * ListDTO1's version, equals is not overridden, so a Set keeps entries with equal Ids
             * apart.
             */
            public static class FilterWordsDTO implements Serializable {
                private String Id;
                private String Name;

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }
        }
    }

    /**
     * Flat item outside the ResultDTO tree, holding a title, an image, a video URL, an int isAd, a
     * preload flag and a TTDrawFeedAd; it does not implement Serializable.
     */
    public static class VideoBean {
        private  String title;
        private  String image;
        /**
         * Primitive int, so it reads 0 rather than null before setIsAd is called; this class gives
         * its values no meaning of its own.
         */
        private  int isAd;
        private  String videoUrl;
        /**
         * Boxed Boolean read through getPreloaded and written through setPreloaded; it starts
         * null, so a caller must check for null before treating it as false.
         */
        private Boolean isPreloaded;
        /**
         * Not transient, unlike the ad fields in ListDTO; because VideoBean is not Serializable,
         * writing one to an ObjectOutputStream fails with NotSerializableException either way.
         */
        private TTDrawFeedAd mTTDrawFeedAd;

        public String getImage() {
            return image;
        }

        public int getIsAd() {
            return isAd;
        }

        /**
         * Accessor-based tools derive the property name preloaded from this getter and
         * setPreloaded, not isPreloaded.
         */
        public Boolean getPreloaded() {
            return isPreloaded;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public TTDrawFeedAd getmTTDrawFeedAd() {
            return mTTDrawFeedAd;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsAd(int isAd) {
            this.isAd = isAd;
        }

        public void setPreloaded(Boolean preloaded) {
            isPreloaded = preloaded;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Stores the ad reference as given, so passing null clears it.
         */
        public void setmTTDrawFeedAd(TTDrawFeedAd mTTDrawFeedAd) {
            this.mTTDrawFeedAd = mTTDrawFeedAd;
        }
    }
}
