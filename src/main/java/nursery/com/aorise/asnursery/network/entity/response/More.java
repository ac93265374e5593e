/*
 * A small value object holding two strings, up and down, an int src and a boolean mes, each with a
 * getter and setter.
 */
package nursery.com.aorise.asnursery.network.entity.response;

public class More {
    private String up;
    private String down;
    private int src;
    private boolean mes;

    /**
     * Sets up, down and src from the arguments; mes starts false and changes through setMes.
     */
    public More(String up,String down,int src){
        this.up=up;this.down=down;this.src=src;this.mes=mes;
    }
    public boolean isMes() {
        return mes;
    }

    public void setMes(boolean mes) {
        this.mes = mes;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
