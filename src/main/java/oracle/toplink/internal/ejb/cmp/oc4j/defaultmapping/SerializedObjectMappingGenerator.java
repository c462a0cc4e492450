package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.util.Collection;

import oracle.toplink.mappings.SerializedObjectMapping;
import oracle.toplink.publicinterface.Descriptor;

/**
 * INTERNAL:
 * Generates a serialized-object mapping for a CMP field whose type no table field supports.
 */
public class SerializedObjectMappingGenerator extends DirectToFieldMappingGenerator {

    public SerializedObjectMappingGenerator(EntityDescriptor entityDesc, Descriptor tlDesc, String cmpFieldName, String mappedTblFieldName, Collection pkFieldDefs, NamingGenerator namingGen) {
        super(entityDesc, tlDesc, cmpFieldName, mappedTblFieldName, pkFieldDefs, namingGen);
    }

    /**
     * Build the mapping which stores the serialized cmp attribute in the table field.
     */
    public void generate() {
        SerializedObjectMapping som = new SerializedObjectMapping();
        som.setAttributeName(cmpFieldName);
        som.setFieldName(mappedTblFieldName);
        tlDesc.addMapping(som);
    }
}
