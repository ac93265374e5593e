/*
 * Groups three lists of cloud resources, likeResource, hotResource and newResource, each holding
 * CloudList.ListBean entries. Each list is stored and returned by reference without copying, and
 * stays null until its setter runs.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

public class CloudHome
{
    /*    "likeResource": [
            "id": 1,
                    "rTitle": "testtest",
                    "rContent": "hhhhhh",
                    "rPermission": 3,
                    "rType": 图片,
                    "rFormat": "csv",
                    "rFileSize": "7.41MB",
                    "state": 1,
                    "createTime": "2017-07-07 10:40:46",
                    "createUser": 1,
                    "editTime": "2017-07-07 10:40:46",
                    "editUser": 1,
                    "collectCount": 0,
                    "selfCollect": 1
        ],*/

    /*"newResource":[],
            "hotResource":[]*/
    private List<CloudList.ListBean> likeResource;

    public List<CloudList.ListBean> getLikeResource() {
        return likeResource;
    }

    public void setLikeResource(List<CloudList.ListBean> likeResource) {
        this.likeResource = likeResource;
    }

    public List<CloudList.ListBean> getHotResource() {
        return hotResource;
    }

    public void setHotResource(List<CloudList.ListBean> hotResource) {
        this.hotResource = hotResource;
    }

    public List<CloudList.ListBean> getNewResource() {
        return newResource;
    }

    public void setNewResource(List<CloudList.ListBean> newResource) {
        this.newResource = newResource;
    }

    /**
     * hotResource and newResource are declared after their accessors; where a field is declared
     * has no effect on how the accessors behave.
     */
    private List<CloudList.ListBean> hotResource;
    private List<CloudList.ListBean> newResource;
}
