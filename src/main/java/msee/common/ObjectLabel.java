/*
 * Defines a closed set of object categories, each tied to a fixed integer code, and implements
 * Thrift's TEnum so a category can be sent as a plain int. The constructor stores each constant's
 * code, getValue hands that code out, and findByValue turns a code back into its constant through
 * a switch. Codes run from 0 to 73 with no gaps or repeats, and each code has exactly one case in
 * the switch. The constant list and the switch must change together: a new constant needs its own
 * case, or findByValue will return null for its code.
 */
package msee.common;

import org.apache.thrift.TEnum;

/**
 *
 * Label/category object.
 *
 *
 */
public enum ObjectLabel implements TEnum {

    // Ground
    OBJ_GROUND(0),

    /**
     * Codes follow on consecutively after OBJ_GROUND, so a general category and its narrower kinds
     * sit in one run (1–3 paved, 4–6 unpaved), but the link between them exists only in the names.
     */
    OBJ_GROUND_PAVED(1),
    OBJ_GROUND_PAVED_ROAD(2),
    OBJ_GROUND_PAVED_SIDEWALK(3),

    OBJ_GROUND_UNPAVED(4),
    OBJ_GROUND_UNPAVED_GRASS(5),
    OBJ_GROUND_UNPAVED_NATURAL(6), // e.g. dirt

    // Sky
    OBJ_SKY(7),

    // Plant
    OBJ_PLANT(8),

    // Building
    OBJ_BUILDING(9),

    // Interior
    OBJ_ROOM(10),
    /**
     * Table and chair take 11 and 12 directly after OBJ_ROOM (10), while the room's structural
     * parts get codes 41–48 further down.
     */
    OBJ_TABLE(11),
    OBJ_CHAIR(12),

    // Small object
    OBJ_SMALL_OBJECT(13),

    /**
     * Small object kinds fill 14–20 right after their general label, OBJ_SMALL_OBJECT at 13.
     */
    OBJ_SMALL_OBJECT_LUGGAGE(14),
    OBJ_SMALL_OBJECT_PACKAGE(15),
    OBJ_SMALL_OBJECT_TOOL(16),
    OBJ_SMALL_OBJECT_FOOD(17),
    OBJ_SMALL_OBJECT_TRASHCAN(18),
    OBJ_SMALL_OBJECT_BALL(19),
    OBJ_SMALL_OBJECT_DISC(20),

    // Clothing
    OBJ_CLOTHING(21),

    /**
     * Clothing kinds take 22–25, following OBJ_CLOTHING at 21.
     */
    OBJ_CLOTHING_HAT(22),
    OBJ_CLOTHING_TOP_WEAR(23),
    OBJ_CLOTHING_BOTTOM_WEAR(24),
    OBJ_CLOTHING_FOOTWEAR(25),

    // Person
    OBJ_PERSON(26),
    /**
     * Male and female take 27 and 28, while body parts of a person start much later, at 49.
     */
    OBJ_PERSON_MALE(27),
    OBJ_PERSON_FEMALE(28),

    // Animal
    OBJ_ANIMAL(29),

    // Vehicle
    OBJ_VEHICLE(30),
    /**
     * OBJ_OTHER at 33 ends the first run of general labels; every code from 34 on names a part of
     * a building, room, person or vehicle.
     */
    OBJ_VEHICLE_TWO_WHEELED(31), // e.g. bicycle, motorcycle
    OBJ_VEHICLE_AUTOMOBILE(32),
    OBJ_OTHER(33),

    // Building Exterior
    OBJ_BUILDING_WALL(34),
    /**
     * Building exterior parts use 34–40 and are tied to OBJ_BUILDING (9) only by name, since their
     * codes are not next to it.
     */
    OBJ_BUILDING_WALL_WINDOW(35),
    OBJ_BUILDING_WALL_ART(36),
    OBJ_BUILDING_WALL_DOOR(37),
    OBJ_BUILDING_WALL_DOOR_HANDLE(38),
    OBJ_BUILDING_ROOF(39),
    OBJ_BUILDING_PILLAR(40),

    // Interior
    OBJ_ROOM_WALL(41),
    /**
     * Room parts use 41–48, following the building exterior run.
     */
    OBJ_ROOM_WALL_SWITCH(42),
    OBJ_ROOM_WALL_ART(43),
    OBJ_ROOM_WALL_DOOR(44),
    OBJ_ROOM_WALL_DOOR_HANDLE(45),
    OBJ_ROOM_WALL_WINDOW(46),
    OBJ_ROOM_CEILING(47),
    OBJ_ROOM_FLOOR(48),

    // Person
    OBJ_PERSON_HEAD(49),
    /**
     * Person body parts use 49–64, nested by name, for example OBJ_PERSON_LOWERBODY_LEG_FOOT (64)
     * under OBJ_PERSON_LOWERBODY_LEG (61).
     */
    OBJ_PERSON_HEAD_EYE(50),
    OBJ_PERSON_HEAD_NOSE(51),
    OBJ_PERSON_HEAD_EAR(52),
    OBJ_PERSON_HEAD_MOUTH(53),
    OBJ_PERSON_HEAD_GLASSES(54),
    OBJ_PERSON_ARM(55),
    OBJ_PERSON_ARM_UPPER(56),
    OBJ_PERSON_ARM_LOWER(57),
    OBJ_PERSON_ARM_HAND(58),
    OBJ_PERSON_TORSO(59), // shirt also.
    OBJ_PERSON_LOWERBODY(60), // pants also.
    OBJ_PERSON_LOWERBODY_LEG(61),
    OBJ_PERSON_LOWERBODY_LEG_UPPER(62),
    OBJ_PERSON_LOWERBODY_LEG_LOWER(63),
    OBJ_PERSON_LOWERBODY_LEG_FOOT(64),

    // Vehicle
    OBJ_VEHICLE_DOOR(65),
    /**
     * Vehicle parts use 65–73, and OBJ_VEHICLE_LIGHT at 73 is the highest code, matching the last
     * case in findByValue.
     */
    OBJ_VEHICLE_TRUNK(66),
    OBJ_VEHICLE_HOOD(67),
    OBJ_VEHICLE_ROOF(68),
    OBJ_VEHICLE_FENDER(69),
    OBJ_VEHICLE_WHEEL(70),
    OBJ_VEHICLE_WINDOW(71),
    OBJ_VEHICLE_BUMPER(72),
    OBJ_VEHICLE_LIGHT(73);

    /**
     * Holds the integer code that stands for this constant over Thrift; it is final and set once
     * per constant.
     */
    private final int value;

    /**
     * Runs only for the constants declared above, so no code outside that list can become an
     * ObjectLabel.
     */
    private ObjectLabel(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value, as defined in the Thrift IDL.
     */
    public int getValue() {
        // Returns the stored code unchanged, so OBJ_CHAIR gives 12. This is the value Thrift
        // writes when serializing the enum.
        return value;
    }

    /**
     * Find the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static ObjectLabel findByValue(int value) { 
        // Each case returns the constant whose constructor argument equals the case label, so
        // findByValue(getValue()) gives back the same constant. For example, 27 maps to
        // OBJ_PERSON_MALE.
        switch (value) {
            case 0:
                return OBJ_GROUND;
            case 1:
                return OBJ_GROUND_PAVED;
            case 2:
                return OBJ_GROUND_PAVED_ROAD;
            case 3:
                return OBJ_GROUND_PAVED_SIDEWALK;
            case 4:
                return OBJ_GROUND_UNPAVED;
            case 5:
                return OBJ_GROUND_UNPAVED_GRASS;
            case 6:
                return OBJ_GROUND_UNPAVED_NATURAL;
            case 7:
                return OBJ_SKY;
            case 8:
                return OBJ_PLANT;
            case 9:
                return OBJ_BUILDING;
            case 10:
                return OBJ_ROOM;
            case 11:
                return OBJ_TABLE;
            case 12:
                return OBJ_CHAIR;
            case 13:
                return OBJ_SMALL_OBJECT;
            case 14:
                return OBJ_SMALL_OBJECT_LUGGAGE;
            case 15:
                return OBJ_SMALL_OBJECT_PACKAGE;
            case 16:
                return OBJ_SMALL_OBJECT_TOOL;
            case 17:
                return OBJ_SMALL_OBJECT_FOOD;
            case 18:
                return OBJ_SMALL_OBJECT_TRASHCAN;
            case 19:
                return OBJ_SMALL_OBJECT_BALL;
            case 20:
                return OBJ_SMALL_OBJECT_DISC;
            case 21:
                return OBJ_CLOTHING;
            case 22:
                return OBJ_CLOTHING_HAT;
            case 23:
                return OBJ_CLOTHING_TOP_WEAR;
            case 24:
                return OBJ_CLOTHING_BOTTOM_WEAR;
            case 25:
                return OBJ_CLOTHING_FOOTWEAR;
            case 26:
                return OBJ_PERSON;
            case 27:
                return OBJ_PERSON_MALE;
            case 28:
                return OBJ_PERSON_FEMALE;
            case 29:
                return OBJ_ANIMAL;
            case 30:
                return OBJ_VEHICLE;
            case 31:
                return OBJ_VEHICLE_TWO_WHEELED;
            case 32:
                return OBJ_VEHICLE_AUTOMOBILE;
            case 33:
                return OBJ_OTHER;
            case 34:
                return OBJ_BUILDING_WALL;
            case 35:
                return OBJ_BUILDING_WALL_WINDOW;
            case 36:
                return OBJ_BUILDING_WALL_ART;
            case 37:
                return OBJ_BUILDING_WALL_DOOR;
            case 38:
                return OBJ_BUILDING_WALL_DOOR_HANDLE;
            case 39:
                return OBJ_BUILDING_ROOF;
            case 40:
                return OBJ_BUILDING_PILLAR;
            case 41:
                return OBJ_ROOM_WALL;
            case 42:
                return OBJ_ROOM_WALL_SWITCH;
            case 43:
                return OBJ_ROOM_WALL_ART;
            case 44:
                return OBJ_ROOM_WALL_DOOR;
            case 45:
                return OBJ_ROOM_WALL_DOOR_HANDLE;
            case 46:
                return OBJ_ROOM_WALL_WINDOW;
            case 47:
                return OBJ_ROOM_CEILING;
            case 48:
                return OBJ_ROOM_FLOOR;
            case 49:
                return OBJ_PERSON_HEAD;
            case 50:
                return OBJ_PERSON_HEAD_EYE;
            case 51:
                return OBJ_PERSON_HEAD_NOSE;
            case 52:
                return OBJ_PERSON_HEAD_EAR;
            case 53:
                return OBJ_PERSON_HEAD_MOUTH;
            case 54:
                return OBJ_PERSON_HEAD_GLASSES;
            case 55:
                return OBJ_PERSON_ARM;
            case 56:
                return OBJ_PERSON_ARM_UPPER;
            case 57:
                return OBJ_PERSON_ARM_LOWER;
            case 58:
                return OBJ_PERSON_ARM_HAND;
            case 59:
                return OBJ_PERSON_TORSO;
            case 60:
                return OBJ_PERSON_LOWERBODY;
            case 61:
                return OBJ_PERSON_LOWERBODY_LEG;
            case 62:
                return OBJ_PERSON_LOWERBODY_LEG_UPPER;
            case 63:
                return OBJ_PERSON_LOWERBODY_LEG_LOWER;
            case 64:
                return OBJ_PERSON_LOWERBODY_LEG_FOOT;
            case 65:
                return OBJ_VEHICLE_DOOR;
            case 66:
                return OBJ_VEHICLE_TRUNK;
            case 67:
                return OBJ_VEHICLE_HOOD;
            case 68:
                return OBJ_VEHICLE_ROOF;
            case 69:
                return OBJ_VEHICLE_FENDER;
            case 70:
                return OBJ_VEHICLE_WHEEL;
            case 71:
                return OBJ_VEHICLE_WINDOW;
            case 72:
                return OBJ_VEHICLE_BUMPER;
            case 73:
                return OBJ_VEHICLE_LIGHT;
            // A code with no case, such as -1 or 74, gives null instead of an exception, so
            // callers that decode codes from outside must check the result for null.
            default:
                return null;
        }
    }
}
