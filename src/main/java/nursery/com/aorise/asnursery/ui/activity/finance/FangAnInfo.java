/*
 * Holds one scheme record, with an id, a name, an amount and a validity date, as plain fields with
 * getters and setters. toString prints all four fields.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

public class FangAnInfo {

    private int id;
    private String schemaName;
    /**
     * The amount is a double, so fractional values keep binary floating-point rounding.
     */
    private double schemaAmt;
    /**
     * The date is kept as a raw string, and nothing here parses or checks its format.
     */
    private String validDate;

    @Override
    public String toString() {
        return "FangAnInfo{" +
                "id=" + id +
                ", schemaName='" + schemaName + '\'' +
                ", schemaAmt=" + schemaAmt +
                ", validDate='" + validDate + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public double getSchemaAmt() {
        return schemaAmt;
    }

    public void setSchemaAmt(double schemaAmt) {
        this.schemaAmt = schemaAmt;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
