/*
 * Builds the local ObjectBox database schema in code and gives it to a store builder. builder()
 * calls getModel(), which creates one ModelBuilder, records the highest entity, index and relation
 * ids, and then passes that same ModelBuilder to one buildEntity method per entity type in turn.
 * Each of those methods opens an entity, declares its id/uid pair and properties, and closes it
 * with entityDone() before the next one starts. The finished model bytes go into a new
 * BoxStoreBuilder, and builder() then registers the twenty generated entity info objects whose
 * names match the entities declared in the model. Callers receive the BoxStoreBuilder unbuilt and
 * finish the store themselves.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Configures a {@link BoxStoreBuilder} with the model and all entity types of the local database.
 */
public class MyObjectBox {

    /**
     * Returns a new, unbuilt BoxStoreBuilder on every call, with a freshly built model byte array,
     * so nothing is cached between calls. The twenty registrations below follow the same
     * alphabetical order as the buildEntity calls in getModel. Keeping the two lists paired one
     * for one makes it easy to check that an added or removed entity appears in both.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs first because its byte array is the constructor argument. The
        // registrations that follow only attach the per-type info objects to a builder that
        // already holds the schema.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each name ending in an underscore with __INSTANCE is the generated info object for one
        // entity class. Every name registered here has a matching modelBuilder.entity name in
        // getModel, and no other entities are declared there.
        builder.entity(Baby4BreathHistoryEntity_.__INSTANCE);
        builder.entity(ChildEntity_.__INSTANCE);
        builder.entity(DeviceBasicInfoEntity_.__INSTANCE);
        builder.entity(EmptyEntity_.__INSTANCE);
        builder.entity(ForeheadRecordEntity_.__INSTANCE);
        builder.entity(ForeheadThermometerEntity_.__INSTANCE);
        builder.entity(HistoryRequestRecordEntity_.__INSTANCE);
        builder.entity(MonitorHistoryDataByDayEntity_.__INSTANCE);
        builder.entity(MonitorHistoryDataByMonthEntity_.__INSTANCE);
        builder.entity(NotificationInfoEntry_.__INSTANCE);
        builder.entity(SockBloodOxygenHistoryEntity_.__INSTANCE);
        builder.entity(SockHistoryBoardEntity_.__INSTANCE);
        builder.entity(SockHistoryMinuteEntity_.__INSTANCE);
        builder.entity(SockRateHistoryEntity_.__INSTANCE);
        builder.entity(SockSettingEntity_.__INSTANCE);
        builder.entity(StationHistoryDataByDayEntity_.__INSTANCE);
        builder.entity(StationHistoryDataByMonthEntity_.__INSTANCE);
        builder.entity(TuyaVideoSettingEntity_.__INSTANCE);
        builder.entity(UserConfigEntity_.__INSTANCE);
        builder.entity(UserEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Serializes the whole schema into bytes. The ModelBuilder is the only state shared by the
     * buildEntity methods. Each call adds one complete entity to it, and build() at the end turns
     * everything added so far into the returned array.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair (22, 1233021006979669792L) is the same id/uid pair ChildEntity declares, which
        // is the highest entity id among the twenty. Entity ids 1 to 22 are all in use except 10
        // and 14, so the ids have gaps, and the first id above the last one is 23.
        modelBuilder.lastEntityId(22, 1233021006979669792L);
        // The pair (23, 1902005525452238328L) repeats the index declared on ChildEntity.childId.
        // Thirteen indexIds are declared across the entities, with numbers running up to 23, so
        // the other numbers between 1 and 23 are not used by any index here.
        modelBuilder.lastIndexId(23, 1902005525452238328L);
        // No entity in this model declares a relation, so both the last relation id and its uid
        // are zero.
        modelBuilder.lastRelationId(0, 0L);

        // Each call opens one entity on the shared modelBuilder and closes it with entityDone()
        // before returning, so the next call always starts with no entity open. The order matches
        // the registration order in builder().
        buildEntityBaby4BreathHistoryEntity(modelBuilder);
        buildEntityChildEntity(modelBuilder);
        buildEntityDeviceBasicInfoEntity(modelBuilder);
        buildEntityEmptyEntity(modelBuilder);
        buildEntityForeheadRecordEntity(modelBuilder);
        buildEntityForeheadThermometerEntity(modelBuilder);
        buildEntityHistoryRequestRecordEntity(modelBuilder);
        buildEntityMonitorHistoryDataByDayEntity(modelBuilder);
        buildEntityMonitorHistoryDataByMonthEntity(modelBuilder);
        buildEntityNotificationInfoEntry(modelBuilder);
        buildEntitySockBloodOxygenHistoryEntity(modelBuilder);
        buildEntitySockHistoryBoardEntity(modelBuilder);
        buildEntitySockHistoryMinuteEntity(modelBuilder);
        buildEntitySockRateHistoryEntity(modelBuilder);
        buildEntitySockSettingEntity(modelBuilder);
        buildEntityStationHistoryDataByDayEntity(modelBuilder);
        buildEntityStationHistoryDataByMonthEntity(modelBuilder);
        buildEntityTuyaVideoSettingEntity(modelBuilder);
        buildEntityUserConfigEntity(modelBuilder);
        buildEntityUserEntity(modelBuilder);
        // build() runs once, after all twenty entities are added. An entity added to modelBuilder
        // after this point would not be part of the returned bytes.
        return modelBuilder.build();
    }

    /**
     * Entity id 21, with six properties. The list order does not follow the local ids: the key
     * property named id has local id 5 and is declared after timestamp. Each property therefore
     * carries its own id/uid pair, and its position in this list is not what gives it that id.
     */
    private static void buildEntityBaby4BreathHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Baby4BreathHistoryEntity");
        // lastPropertyId(6, ...) copies the id/uid pair of value, the property with the highest
        // local id here. The same holds in every entity of this class: lastPropertyId always
        // repeats the pair of the highest-numbered property that is declared.
        entityBuilder.id(21, 2857134831937605927L).lastPropertyId(6, 1984398497351600070L);
        // flags(1) is given to every entity in this class.
        entityBuilder.flags(1);
        entityBuilder.property("userId", 9).id(1, 2631545490178569383L);
        entityBuilder.property("devId", 9).id(2, 9205058999097454933L);
        entityBuilder.property("childId", 9).id(3, 8988780590548322222L);
        // The index on timestamp has index id 22. Across this class, flag value 32808 appears only
        // on properties of type code 6, and always together with an indexId. The other two flag
        // values paired with an index, 34848 and 2080, appear only on type code 9 properties.
        entityBuilder.property("timestamp", 6).id(4, 7656091781874406336L).flags(32808).indexId(22,
                5769658020240592490L);
        // flags(3) is given only to the property named id, and every entity has exactly one such
        // property.
        entityBuilder.property("id", 6).id(5, 1147454398382322212L).flags(3);
        entityBuilder.property("value", 5).id(6, 1984398497351600070L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 22 is the highest entity id in the model, so its id/uid pair is the one repeated
     * by lastEntityId in getModel. Changing this pair means changing both places together.
     */
    private static void buildEntityChildEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChildEntity");
        entityBuilder.id(22, 1233021006979669792L).lastPropertyId(14, 6954777995346166537L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1952824122428491133L).flags(3);
        entityBuilder.property("userId", 9).id(2, 2733446072291912143L);
        // childId has the index with id 23, the highest index id, which is why its pair is
        // repeated by lastIndexId in getModel. It carries flag value 34848, which occurs six times
        // in this class, always on an indexed type code 9 property.
        entityBuilder.property("childId", 9).id(3, 6334086009388574167L).flags(34848).indexId(23, 1902005525452238328L);
        entityBuilder.property("nickname", 9).id(4, 3867866649755955851L);
        entityBuilder.property("avatar", 9).id(5, 137163934091947420L);
        entityBuilder.property("type", 9).id(6, 772694933041984476L);
        entityBuilder.property("isShare", 5).id(7, 408114416037344007L);
        entityBuilder.property("sortIndex", 5).id(8, 151841857779086695L);
        entityBuilder.property("birthday", 9).id(9, 6188425819002138513L);
        entityBuilder.property("gender", 9).id(10, 9081858449033760474L);
        entityBuilder.property("weight", 9).id(11, 3390737400837521126L);
        entityBuilder.property("height", 9).id(12, 8992287556523876358L);
        entityBuilder.property("weight_unit", 9).id(13, 3779180966901579730L);
        entityBuilder.property("height_unit", 9).id(14, 6954777995346166537L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 19. Its 22 properties are numbered 1 to 22 with no gaps and are declared in id
     * order. Because of that, the last property id, 22, equals the number of properties here,
     * which is not true of entities that have gaps.
     */
    private static void buildEntityDeviceBasicInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceBasicInfoEntity");
        entityBuilder.id(19, 5659050574590599638L).lastPropertyId(22, 3282907107381992359L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4596534108381894054L).flags(3);
        entityBuilder.property("userId", 9).id(2, 7752873482002542313L);
        entityBuilder.property("devId", 9).id(3, 3012812798856478325L);
        entityBuilder.property("childId", 9).id(4, 8072240905257898719L);
        entityBuilder.property("dravafenDeviceType", 5).id(5, 6286846688061585805L);
        entityBuilder.property("deviceVersion", 5).id(6, 6788851985330483580L);
        entityBuilder.property("batteryRemainingCapacity", 7).id(7, 4844081736759203206L);
        entityBuilder.property("bleSignalLevel", 5).id(8, 7820722434660617786L);
        entityBuilder.property("deviceName", 9).id(9, 3613204596311886704L);
        entityBuilder.property("mac", 9).id(10, 4062693484965089716L);
        entityBuilder.property("uuid", 9).id(11, 6130925758717381940L);
        entityBuilder.property("bleVerifyCode", 9).id(12, 2381188163317069756L);
        entityBuilder.property("clientId", 9).id(13, 5368135238579941422L);
        // status carries flags(2). In this class that flag value appears only on properties of
        // type code 5 or 7, and never on an id or indexed property.
        entityBuilder.property("status", 5).id(14, 1803455337029124676L).flags(2);
        entityBuilder.property("firmwareVersion", 9).id(15, 1382032899155128565L);
        entityBuilder.property("active", 5).id(16, 4828712590362053332L);
        entityBuilder.property("hardwareVersion", 9).id(17, 1421382854251974782L);
        entityBuilder.property("batchVersion", 9).id(18, 7248878575911208596L);
        entityBuilder.property("deviceSubType", 5).id(19, 7226707703406677167L);
        entityBuilder.property("ip", 9).id(20, 487800717936823260L);
        entityBuilder.property("timezone", 9).id(21, 9000989735927059960L);
        entityBuilder.property("share", 1).id(22, 3282907107381992359L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 1 declares only the id property. Its lastPropertyId therefore repeats that single
     * property's pair, (1, 6541885759439190303L).
     */
    private static void buildEntityEmptyEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EmptyEntity");
        entityBuilder.id(1, 5312555734362504619L).lastPropertyId(1, 6541885759439190303L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6541885759439190303L).flags(3);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 8. Local property ids 3 and 13 are not declared, and the rest are listed out of
     * numeric order; for example, recordTimestampInLog has id 9 but is third in the list.
     * lastPropertyId stays at 14, the highest declared id, so the first id above it is 15.
     */
    private static void buildEntityForeheadRecordEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ForeheadRecordEntity");
        entityBuilder.id(8, 7795854150615454050L).lastPropertyId(14, 6601238612751502276L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7450182627812452733L).flags(3);
        entityBuilder.property("recordTimestamp", 6).id(2, 5009109569393891910L);
        // recordTimestampInLog is the only indexed property of this entity, with index id 7 and
        // the type code 6 flag value 32808.
        entityBuilder.property("recordTimestampInLog", 6).id(9, 6036443989570517525L).flags(32808).indexId(7,
                7072611383165984233L);
        entityBuilder.property("temp", 5).id(8, 6326660950647905861L);
        entityBuilder.property("mode", 9).id(4, 1615309751820218279L);
        entityBuilder.property("assigned", 1).id(5, 4370142364981775484L);
        entityBuilder.property("assignedRoleId", 9).id(6, 8282535789453518132L);
        entityBuilder.property("userId", 9).id(7, 4068063849828267767L);
        entityBuilder.property("unit", 9).id(10, 8166058164212148740L);
        entityBuilder.property("deleted", 1).id(11, 5681724423238351002L);
        entityBuilder.property("fromServer", 1).id(12, 1962404956987908607L);
        entityBuilder.property("status", 5).id(14, 6601238612751502276L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 7 has 22 properties with ids up to 24; ids 4 and 5 are not declared. mode has id
     * 21 but is listed fourth. This shows that a property's id, not its place in the list, is what
     * the uid is paired with.
     */
    private static void buildEntityForeheadThermometerEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ForeheadThermometerEntity");
        entityBuilder.id(7, 1485618498796530479L).lastPropertyId(24, 8130909658755410787L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2266336703699869264L).flags(3);
        entityBuilder.property("bleSignal", 5).id(2, 8331470927617483784L);
        entityBuilder.property("battery", 5).id(3, 4219113944652666949L);
        entityBuilder.property("mode", 9).id(21, 3507643744410183535L);
        entityBuilder.property("name", 9).id(6, 1412043277687212242L);
        entityBuilder.property("temperatureUnit", 9).id(7, 8649418305618481302L);
        entityBuilder.property("firmwareVersion", 9).id(8, 6241622946199257348L);
        entityBuilder.property("deviceId", 9).id(9, 5745468200544949364L);
        entityBuilder.property("clientId", 9).id(14, 425235936801458998L);
        // unique is the only indexed property here (index id 6). It carries 34848, like the other
        // indexed string-coded properties that use that value.
        entityBuilder.property("unique", 9).id(15, 3142288722771680017L).flags(34848).indexId(6,
                6715508754972983323L);
        entityBuilder.property("childId", 9).id(10, 7861355334893442010L);
        entityBuilder.property("lastSyncTime", 6).id(11, 4497676184775879939L);
        entityBuilder.property("userId", 9).id(12, 4539580553344300680L);
        entityBuilder.property("isOpen", 1).id(13, 1645443859577276428L);
        entityBuilder.property("hasNewFirmwareVersion", 1).id(16, 4407652578085788157L);
        entityBuilder.property("adultTemp", 7).id(17, 7291215797620060588L);
        entityBuilder.property("childTemp", 7).id(18, 248931849987372749L);
        entityBuilder.property("earTemp", 7).id(19, 3301560478197682303L);
        entityBuilder.property("objectTemp", 7).id(20, 6899842032625396615L);
        entityBuilder.property("online", 1).id(22, 2055909715952587075L);
        entityBuilder.property("mac", 9).id(23, 3733453246946942207L);
        entityBuilder.property("uuid", 9).id(24, 8130909658755410787L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 20 with five properties numbered 1 to 5 in order. key is indexed (index id 21)
     * with flag value 2080. Only one other property in this class uses 2080:
     * NotificationInfoEntry.uniqueCode.
     */
    private static void buildEntityHistoryRequestRecordEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HistoryRequestRecordEntity");
        entityBuilder.id(20, 5218722308256955976L).lastPropertyId(5, 8153917835899574689L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7434472383360626381L).flags(3);
        entityBuilder.property("userId", 9).id(2, 6883256815081045658L);
        entityBuilder.property("type", 5).id(3, 116239219362041265L);
        entityBuilder.property("key", 9).id(4, 4110357432944254562L).flags(2080).indexId(21, 4798793003319121968L);
        entityBuilder.property("value", 9).id(5, 8153917835899574689L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 3. Ids 1 to 7 are all in use, but formatDate (id 7) is listed before time (5) and
     * value (6). For that reason lastPropertyId repeats formatDate's pair, not the pair of the
     * last line in the list.
     */
    private static void buildEntityMonitorHistoryDataByDayEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MonitorHistoryDataByDayEntity");
        entityBuilder.id(3, 5387992478494921951L).lastPropertyId(7, 2054589995648453400L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2617083154863119099L).flags(3);
        entityBuilder.property("userId", 9).id(2, 3163529805484709022L);
        entityBuilder.property("type", 5).id(3, 6730945345676818557L);
        entityBuilder.property("childId", 9).id(4, 4439358879909655503L);
        entityBuilder.property("formatDate", 9).id(7, 2054589995648453400L);
        entityBuilder.property("time", 9).id(5, 7879596232861727760L);
        // value is type code 7 with flags(2). The same name, type and flag appear on the value
        // property of StationHistoryDataByDayEntity.
        entityBuilder.property("value", 7).id(6, 4264281665820655659L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 5. uniqueSegment is declared last and has id 9. That makes it both the highest
     * property id, repeated by lastPropertyId, and the only indexed property (index id 4).
     */
    private static void buildEntityMonitorHistoryDataByMonthEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MonitorHistoryDataByMonthEntity");
        entityBuilder.id(5, 7404687789177727494L).lastPropertyId(9, 727401243320673842L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7037571230417968501L).flags(3);
        entityBuilder.property("userId", 9).id(2, 3722733132878948233L);
        entityBuilder.property("formatDate", 9).id(3, 5735336284712908003L);
        entityBuilder.property("childId", 9).id(4, 6972419755179309376L);
        entityBuilder.property("type", 5).id(5, 6663820592104797317L);
        entityBuilder.property("minValue", 7).id(6, 6448794470715278623L);
        entityBuilder.property("maxValue", 7).id(7, 3526596164198733400L);
        entityBuilder.property("avgValue", 7).id(8, 4480074029009906028L);
        entityBuilder.property("uniqueSegment", 9).id(9, 727401243320673842L).flags(34848).indexId(4,
                2548983676862576452L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 12 is the largest entity here, with 31 properties and ids up to 33. Ids 3 and 5
     * are not declared. dataOrigin (31), uniqueCode (32) and subType (33) are listed among lower
     * ids, and subType's pair is the one lastPropertyId repeats.
     */
    private static void buildEntityNotificationInfoEntry(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotificationInfoEntry");
        entityBuilder.id(12, 5721768193967051353L).lastPropertyId(33, 5798522214391201609L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 613329370345615486L).flags(3);
        entityBuilder.property("msgIdInTuya", 9).id(2, 4862652205256471079L);
        entityBuilder.property("dataOrigin", 5).id(31, 2403309442644066705L);
        entityBuilder.property("alarmType", 9).id(4, 301452440031782974L);
        entityBuilder.property("msg", 9).id(6, 8195361146114210793L);
        entityBuilder.property("type", 9).id(7, 6368216550488920446L);
        entityBuilder.property("deviceId", 9).id(8, 6258201538254009026L);
        entityBuilder.property("clientId", 9).id(9, 8727531195835651939L);
        // uniqueCode has index id 14 and flag value 2080, which it shares only with
        // HistoryRequestRecordEntity.key.
        entityBuilder.property("uniqueCode", 9).id(32, 1193860742103165873L).flags(2080).indexId(14,
                3973099997261753895L);
        entityBuilder.property("recordTime", 9).id(10, 5730988775649701392L);
        entityBuilder.property("recordTime2", 9).id(11, 989262322065710009L);
        entityBuilder.property("svalue", 9).id(12, 564799636708685947L);
        entityBuilder.property("isBle", 5).id(13, 4540616048725234901L);
        entityBuilder.property("isSelect", 1).id(14, 6171775463388871766L);
        entityBuilder.property("isSelectToDelete", 1).id(15, 6294877038721529239L);
        entityBuilder.property("extend", 9).id(16, 5415642258752377967L);
        entityBuilder.property("bindStation", 9).id(17, 5488694120970059186L);
        entityBuilder.property("alertTypeBle", 5).id(18, 411852568109228114L);
        entityBuilder.property("nickname", 9).id(19, 8894740596263499744L);
        // childId is declared with type code 5 here. Every other entity in this class that has a
        // childId declares it with type code 9, so the same name is stored in different forms
        // across entities.
        entityBuilder.property("childId", 5).id(20, 9196973730646030223L);
        entityBuilder.property("posture", 5).id(21, 7666215157912541657L);
        entityBuilder.property("t_check", 5).id(22, 5424290555283321680L);
        entityBuilder.property("t_low", 7).id(23, 540808358406912787L);
        entityBuilder.property("t_high", 7).id(24, 5643545918598428865L);
        entityBuilder.property("h_low", 7).id(25, 6114387979834061200L);
        entityBuilder.property("h_high", 7).id(26, 763497634058851321L);
        entityBuilder.property("deviceType", 5).id(27, 1844071334093472253L);
        entityBuilder.property("subType", 5).id(33, 5798522214391201609L);
        entityBuilder.property("value", 7).id(28, 4124459711056493903L);
        entityBuilder.property("before", 7).id(29, 7961845793743496448L);
        entityBuilder.property("attachPics", 9).id(30, 6058973456457572700L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 13 has the same property names and type codes as Baby4BreathHistoryEntity and
     * SockRateHistoryEntity, and id is again listed after timestamp. Here, though, id has local id
     * 1 and the other properties shift to 2 to 6, so the entities number their properties
     * differently.
     */
    private static void buildEntitySockBloodOxygenHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SockBloodOxygenHistoryEntity");
        entityBuilder.id(13, 2550295223470990694L).lastPropertyId(6, 3563399859735651611L);
        entityBuilder.flags(1);
        entityBuilder.property("userId", 9).id(2, 7070968482075751337L);
        entityBuilder.property("devId", 9).id(3, 4227886301945027670L);
        entityBuilder.property("childId", 9).id(4, 3057480066178603789L);
        // The timestamp index has index id 17 and uses the type code 6 flag value 32808, the same
        // as the other timestamp indexes.
        entityBuilder.property("timestamp", 6).id(5, 7702920488823901376L).flags(32808).indexId(17,
                4527687797502635616L);
        entityBuilder.property("id", 6).id(1, 9103804974482274691L).flags(3);
        entityBuilder.property("value", 5).id(6, 3563399859735651611L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 17. Ids 1 to 14 are declared in order with no gaps, and no property has an index
     * or any flag value.
     */
    private static void buildEntitySockHistoryBoardEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SockHistoryBoardEntity");
        entityBuilder.id(17, 6289261536986491025L).lastPropertyId(14, 5413238286773975792L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1683083577604990400L).flags(3);
        entityBuilder.property("userId", 9).id(2, 9196034142510206920L);
        entityBuilder.property("childId", 9).id(3, 7384079828023987773L);
        entityBuilder.property("date", 9).id(4, 6362165588583861L);
        entityBuilder.property("rateAverage", 7).id(5, 9009737698248397431L);
        entityBuilder.property("rateMin", 7).id(6, 8782948568463621068L);
        entityBuilder.property("rateMax", 7).id(7, 5678700193934095846L);
        entityBuilder.property("bloodAverage", 7).id(8, 4991471874175636964L);
        entityBuilder.property("bloodMin", 7).id(9, 4940527573913818936L);
        entityBuilder.property("bloodMax", 7).id(10, 6713296257730710461L);
        entityBuilder.property("peacefulDuration", 5).id(11, 748686465715039860L);
        entityBuilder.property("unPeacefulDuration", 5).id(12, 1420330771744724509L);
        entityBuilder.property("serverTimestamp", 6).id(13, 5531965148194367231L);
        entityBuilder.property("localTimestamp", 6).id(14, 5413238286773975792L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 18. The declared ids are 1 to 4, 6, 9, 14 and 16 to 20, so 5, 7, 8, 10 to 13 and
     * 15 are missing. bloodMin/Max and rateMin/Max use type code 5 here, while
     * SockHistoryBoardEntity declares the same names with type code 7.
     */
    private static void buildEntitySockHistoryMinuteEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SockHistoryMinuteEntity");
        entityBuilder.id(18, 1964177082845211292L).lastPropertyId(20, 915567989743545474L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2223178925185295732L).flags(3);
        entityBuilder.property("userId", 9).id(2, 652805695152267632L);
        entityBuilder.property("childId", 9).id(3, 7839217070372017809L);
        entityBuilder.property("date", 9).id(4, 959854416990998231L);
        entityBuilder.property("rateAverage", 7).id(6, 328730857176467728L);
        entityBuilder.property("bloodAverage", 7).id(9, 5106992315979323249L);
        entityBuilder.property("activity", 5).id(16, 6575157399626153770L).flags(2);
        entityBuilder.property("bloodMin", 5).id(17, 5992930876550033467L).flags(2);
        entityBuilder.property("bloodMax", 5).id(18, 730198866350547884L).flags(2);
        entityBuilder.property("rateMin", 5).id(19, 4295760802554210007L).flags(2);
        entityBuilder.property("rateMax", 5).id(20, 915567989743545474L).flags(2);
        // serverTimestamp is listed last but has id 14. It is the only indexed property of the
        // entity (index id 19), so lastPropertyId follows rateMax (id 20) instead.
        entityBuilder.property("serverTimestamp", 6).id(14, 1774135443102870546L).flags(32808).indexId(19,
                1857223848491606588L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 15 matches SockBloodOxygenHistoryEntity name for name, type for type and local id
     * for local id. The two differ only in their uids and in the index id on timestamp, which is
     * 18 here.
     */
    private static void buildEntitySockRateHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SockRateHistoryEntity");
        entityBuilder.id(15, 4391923237540562217L).lastPropertyId(6, 8285184314355863620L);
        entityBuilder.flags(1);
        entityBuilder.property("userId", 9).id(2, 6561795780770265341L);
        entityBuilder.property("devId", 9).id(3, 7468697847940187874L);
        entityBuilder.property("childId", 9).id(4, 6482940909342470808L);
        entityBuilder.property("timestamp", 6).id(5, 3354104714913156233L).flags(32808).indexId(18,
                2430219166475786542L);
        entityBuilder.property("id", 6).id(1, 6558654451307634075L).flags(3);
        entityBuilder.property("value", 5).id(6, 8285184314355863620L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 16. Ids 7 and 8 are not declared, and bloodOxygenAlert (9) is listed after
     * rateAlertHigh (11). devId is the only indexed property (index id 16), and every property
     * from alert onward carries flags(2).
     */
    private static void buildEntitySockSettingEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SockSettingEntity");
        entityBuilder.id(16, 6009943430795416529L).lastPropertyId(13, 1081396498662415322L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9185995987038909978L).flags(3);
        entityBuilder.property("userId", 9).id(2, 4090423903289167229L);
        entityBuilder.property("devId", 9).id(3, 4732730867625614586L).flags(34848).indexId(16,
                7199851871990939322L);
        entityBuilder.property("childId", 9).id(4, 6065760256236981141L);
        entityBuilder.property("alert", 5).id(5, 3144152750387895409L).flags(2);
        entityBuilder.property("rateAlert", 5).id(6, 2221718805067545742L).flags(2);
        entityBuilder.property("rateAlertLow", 5).id(10, 4898799808235913823L).flags(2);
        entityBuilder.property("rateAlertHigh", 5).id(11, 18510889645926342L).flags(2);
        entityBuilder.property("bloodOxygenAlert", 5).id(9, 2156617731893727692L).flags(2);
        entityBuilder.property("bloodOxygenThreshold", 5).id(12, 1305716434385729515L).flags(2);
        entityBuilder.property("alarmSound", 5).id(13, 1081396498662415322L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 4 has the same names as MonitorHistoryDataByDayEntity except that deviceId takes
     * the place of childId. The ids are assigned differently, though: value is id 4 here but id 6
     * there, and time is id 3 here but id 5 there.
     */
    private static void buildEntityStationHistoryDataByDayEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StationHistoryDataByDayEntity");
        entityBuilder.id(4, 7894431962471417641L).lastPropertyId(7, 3510479269327408727L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 14904624541657969L).flags(3);
        entityBuilder.property("userId", 9).id(2, 6203431823486513670L);
        entityBuilder.property("formatDate", 9).id(7, 3510479269327408727L);
        entityBuilder.property("time", 9).id(3, 4971328378265166132L);
        entityBuilder.property("value", 7).id(4, 1383734884823396165L).flags(2);
        entityBuilder.property("type", 5).id(5, 4681922322089364176L);
        entityBuilder.property("deviceId", 9).id(6, 1058247139003624699L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 6. uniqueSegment is local id 2 here (index id 5) but id 9 in
     * MonitorHistoryDataByMonthEntity. Here maxValue, not uniqueSegment, holds the highest id and
     * supplies lastPropertyId.
     */
    private static void buildEntityStationHistoryDataByMonthEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StationHistoryDataByMonthEntity");
        entityBuilder.id(6, 561527148251267361L).lastPropertyId(9, 6284659757091160044L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2472218839894180582L).flags(3);
        entityBuilder.property("uniqueSegment", 9).id(2, 2964735695326875533L).flags(34848).indexId(5,
                1475300212614217502L);
        entityBuilder.property("userId", 9).id(3, 3706223758439674831L);
        entityBuilder.property("formatDate", 9).id(4, 364860861543160112L);
        entityBuilder.property("type", 5).id(5, 3174979304696034545L);
        entityBuilder.property("deviceId", 9).id(6, 906582428431116094L);
        entityBuilder.property("minValue", 7).id(7, 3952007414809768243L);
        entityBuilder.property("avgValue", 7).id(8, 6912801310181918451L);
        entityBuilder.property("maxValue", 7).id(9, 6284659757091160044L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 11 has 28 properties with ids up to 29; id 19 is not declared. activityZone has id
     * 28 but is listed between ids 18 and 20. Every type code 5 property from pipSwitch to clarity
     * carries flags(2), while activityZone, the one type code 9 setting among them, has no flag.
     */
    private static void buildEntityTuyaVideoSettingEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TuyaVideoSettingEntity");
        entityBuilder.id(11, 94675669599042113L).lastPropertyId(29, 8841062629707329474L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8994185242622999257L).flags(3);
        entityBuilder.property("userId", 9).id(2, 7340843732869934956L);
        // devId is the only indexed property of this entity (index id 11), with the string-index
        // flag value 34848.
        entityBuilder.property("devId", 9).id(3, 3070776248751681795L).flags(34848).indexId(11,
                4909199230395457224L);
        entityBuilder.property("uuid", 9).id(4, 156600844648569022L);
        entityBuilder.property("childId", 9).id(5, 4024702007747862638L);
        entityBuilder.property("pipSwitch", 5).id(6, 2063455195057110634L).flags(2);
        entityBuilder.property("privateSwitch", 5).id(7, 4320663780671797050L).flags(2);
        entityBuilder.property("lowPowerThreshold", 5).id(8, 4264108928703363750L).flags(2);
        entityBuilder.property("deviceVolume", 5).id(9, 8923955854394132582L).flags(2);
        entityBuilder.property("indicatorSwitch", 5).id(10, 2655320473505388169L).flags(2);
        entityBuilder.property("flip", 5).id(11, 1478544096385261744L).flags(2);
        entityBuilder.property("waterMarkSwitch", 5).id(12, 9172851580689064064L).flags(2);
        entityBuilder.property("nightVision", 5).id(13, 3673036611782154875L).flags(2);
        entityBuilder.property("motionTrackingSwitch", 5).id(14, 6358712146021243854L).flags(2);
        entityBuilder.property("motionSwitch", 5).id(15, 2877161752222502669L).flags(2);
        entityBuilder.property("pirSwitch", 5).id(16, 3813042401649729485L).flags(2);
        entityBuilder.property("motionSensitivity", 5).id(17, 3518114375238347061L).flags(2);
        entityBuilder.property("personDetectionSwitch", 5).id(18, 1216429098472480985L).flags(2);
        entityBuilder.property("activityZone", 9).id(28, 1562797812943638814L);
        entityBuilder.property("sirenAlarmSwitch", 5).id(20, 2126282340286605573L).flags(2);
        entityBuilder.property("soundDetectionSwitch", 5).id(21, 7023439912186277345L).flags(2);
        entityBuilder.property("soundSensitivity", 5).id(22, 1911451827789830463L).flags(2);
        entityBuilder.property("sdcardStatus", 5).id(23, 6286625982595758100L).flags(2);
        entityBuilder.property("localRecordSwitch", 5).id(24, 7318409876846329842L).flags(2);
        entityBuilder.property("localRecordMode", 5).id(25, 6350754183527579956L).flags(2);
        entityBuilder.property("mute", 5).id(26, 7697888247463147959L).flags(2);
        entityBuilder.property("clarity", 5).id(27, 6392865513033876202L).flags(2);
        // syncFromServerTimestamp is declared last and has the highest id, 29, so its pair is the
        // one repeated by lastPropertyId.
        entityBuilder.property("syncFromServerTimestamp", 6).id(29, 8841062629707329474L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 9. Ids 1 to 8 are declared in order with no gaps or flags beyond the id property.
     * Every property except id uses type code 9, mqttPort included.
     */
    private static void buildEntityUserConfigEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserConfigEntity");
        entityBuilder.id(9, 1746162032115545307L).lastPropertyId(8, 4776928394908657426L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4497642154085242058L).flags(3);
        entityBuilder.property("userId", 9).id(2, 7189389346490598463L);
        entityBuilder.property("biometricUUID", 9).id(3, 1042679404075918599L);
        entityBuilder.property("mqttUUID", 9).id(4, 9136749832680492321L);
        entityBuilder.property("mqttPort", 9).id(5, 7579441212730916359L);
        entityBuilder.property("mqttHost", 9).id(6, 4411821186589420595L);
        entityBuilder.property("mqttUsername", 9).id(7, 1562291624477406558L);
        entityBuilder.property("mqttPassword", 9).id(8, 4776928394908657426L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 2. Ids 1 to 17 are all in use, but userId (id 4) is listed before userName (2) and
     * password (3). No property other than id carries flags.
     */
    private static void buildEntityUserEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserEntity");
        entityBuilder.id(2, 3780808265484494347L).lastPropertyId(17, 670845863385921047L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 769566173581464345L).flags(3);
        entityBuilder.property("userId", 9).id(4, 2817867444922839047L);
        entityBuilder.property("userName", 9).id(2, 6482623933503755216L);
        entityBuilder.property("password", 9).id(3, 9175024225426228141L);
        entityBuilder.property("isCurrentLogin", 1).id(5, 4453273616774277944L);
        entityBuilder.property("nickname", 9).id(6, 666352366440780420L);
        entityBuilder.property("mobile", 9).id(7, 5064769177778331971L);
        entityBuilder.property("email", 9).id(8, 2649631598936798425L);
        entityBuilder.property("gender", 9).id(9, 1482126902803380580L);
        entityBuilder.property("avatar", 9).id(10, 899763901591360058L);
        entityBuilder.property("countryCode", 9).id(11, 4083148686621514098L);
        entityBuilder.property("tuyaEmail", 9).id(12, 189236954978439487L);
        entityBuilder.property("cloudAvailable", 5).id(13, 1675276765469924914L);
        entityBuilder.property("newHome", 5).id(14, 705052819635785749L);
        entityBuilder.property("birthday", 9).id(15, 4565943596405728734L);
        entityBuilder.property("temperatureUnitCode", 9).id(16, 2398891402223743871L);
        entityBuilder.property("uuid", 9).id(17, 670845863385921047L);
        entityBuilder.entityDone();
    }
}
