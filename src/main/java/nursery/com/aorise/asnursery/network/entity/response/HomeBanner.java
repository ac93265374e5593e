/*
 * Bundles the four lists of the home page header into one response, each with its own small row
 * type: banners with an image and an optional article address, circle tags, featured resources and
 * resource tags. Every value is read through getters only.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * The home page header: banners, circle tags, featured cloud resources and cloud tags. The home
 * page sizes all four lists without a null check.
 */
public class HomeBanner {

    /**
     * Nothing here assigns these lists, so each one stays null unless it is filled from outside.
     */
    private List<BannerListBean> bannerList;
    private List<MomentsTagListBean> momentsTagList;
    private List<ResourcesListBean> resourcesList;
    private List<ResourcesTagListBean> resourcesTagList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<MomentsTagListBean> getMomentsTagList() {
        return momentsTagList;
    }

    public List<ResourcesListBean> getResourcesList() {
        return resourcesList;
    }

    public List<ResourcesTagListBean> getResourcesTagList() {
        return resourcesTagList;
    }

    public static class BannerListBean {
        private String bannerImage;
        private String articleUrl;
        /**
         * The circle post a banner without articleUrl opens.
         */
        private int pubMomentsId;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public int getPubMomentsId() {
            return pubMomentsId;
        }
    }

    /**
     * A circle tag row: an id paired with its display name.
     */
    public static class MomentsTagListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Has the same keys as CloudList.ListBean but without the permission and the format, so a
     * featured resource carries no VIP flag.
     */
    public static class ResourcesListBean {
        private int id;
        private String recommendPhoto;
        private String rContent;
        private String rTitle;

        public int getId() {
            return id;
        }

        public String getRecommendPhoto() {
            return recommendPhoto;
        }

        public String getRContent() {
            return rContent;
        }

        public String getRTitle() {
            return rTitle;
        }
    }

    /**
     * Has the same shape as MomentsTagListBean but is a separate type, so the compiler keeps the
     * two tag lists from being mixed up.
     */
    public static class ResourcesTagListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
