/*
 * Holds an id and its niContent text, each with a plain getter and setter and no validation.
 */
package nursery.com.aorise.asnursery.network.entity.response;

public class NurseryInfo
{
    private int    id;        //学校id
    private String niContent; //简介

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNiContent() {
        return niContent;
    }

    public void setNiContent(String niContent) {
        this.niContent = niContent;
    }
}
