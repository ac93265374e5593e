package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

/**
 * One choosable row: a tag from the server, or a range, class or child built locally. ischecked
 * is local UI state.
 */
public class MessageChooseInfo {

    private int id;
    private String name;
    private boolean ischecked;

    public MessageChooseInfo() {
    }

    public MessageChooseInfo(int id, String name, boolean ischecked) {
        this.id = id;
        this.name = name;
        this.ischecked = ischecked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
