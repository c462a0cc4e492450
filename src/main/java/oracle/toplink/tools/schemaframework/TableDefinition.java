package oracle.toplink.tools.schemaframework;

import java.util.Vector;

/**
 * INTERNAL:
 * Defines a table: its name and its columns in order.
 */
public class TableDefinition {
    protected String name;
    protected Vector fields = new Vector();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getFields() {
        return fields;
    }

    public void addField(FieldDefinition field) {
        fields.add(field);
    }
}
