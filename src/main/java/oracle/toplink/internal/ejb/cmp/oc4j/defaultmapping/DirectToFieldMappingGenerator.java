package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.util.Collection;

import oracle.toplink.mappings.DirectToFieldMapping;
import oracle.toplink.publicinterface.Descriptor;

/**
 * INTERNAL:
 * Generates a direct-to-field mapping for a CMP field.
 */
public class DirectToFieldMappingGenerator extends AbstractMappingGenerator {

    /**
     * This is the bean attribute name, looked up from the column definition through cmpFieldsMap.
     */
    protected String cmpFieldName;
    protected String mappedTblFieldName;

    /** Convenient constructor which allows context to be specified. */
     public DirectToFieldMappingGenerator(EntityDescriptor entityDesc, Descriptor tlDesc, String cmpFieldName, String mappedTblFieldName, Collection pkFieldDefs, NamingGenerator namingGen) {
        super(entityDesc, tlDesc, pkFieldDefs, namingGen);
        this.cmpFieldName = cmpFieldName;
        this.mappedTblFieldName = mappedTblFieldName;
    }

    /**
     * Build the basic mapping which associates the table field to the
     * specified cmp attribute.
     *
     * Ex: <br>
     *       public class Employee {
     *           public java.lang.String getEmpName;
     *       }
     * and Employee.EMPNAME table field:
     * <br><br>
     * Generated output:
     * (DirectToFieldMapping)
     *   {
     *       directToField=EMPNAME
     *   }
     */
    public void generate() {
        // The mapping ties the bean attribute named cmpFieldName to the column mappedTblFieldName
        // and is registered on the descriptor passed in at construction.
        DirectToFieldMapping dtf = new DirectToFieldMapping();
        dtf.setAttributeName(cmpFieldName);
        dtf.setFieldName(mappedTblFieldName);
        tlDesc.addMapping(dtf);
    }
}
