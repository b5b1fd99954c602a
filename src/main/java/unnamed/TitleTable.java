/*
 * Holds one fixed table of PlayItem records in the public array TITLES, built once when the class
 * initialises. The class has no methods or other state.
 */
package unnamed;

import org.bluray.ti.CodingType;

/**
 * The first arguments of the entries are not in ascending order; for example, 62 is followed by
 * 50, and 165 by 157. Code that looks an entry up must not assume sorted order.
 */
public class TitleTable {
    /**
     * Each entry passes ten arguments in the same order: an int, a byte, 0, a ClipType, a long, a
     * Language, a CodedStream array or PlayItem.EMPTY_APPS, a ClipReference array or
     * PlayItem.EMPTY_STREAMS, PlayItem.EMPTY_CHILDREN, and a long array whose first value is 0.
     * Several entries come in English, Spanish and French triples that share every other value,
     * such as 60, 61 and 62. In entry 314 the list steps by about 41708333, so its third value,
     * 83416666, is twice the second.
     */
    public static final PlayItem[] TITLES = {
        new PlayItem(
            11,
            (byte) 0x4D,
            0,
            ClipType.DEFAULT,
            23648600000L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                23398366666L
            }
        ),
        new PlayItem(
            12,
            (byte) 0x06,
            0,
            ClipType.DEFAULT,
            14014000000L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                13763744444L
            }
        ),
        new PlayItem(
            13,
            (byte) 0x1A,
            0,
            ClipType.DEFAULT,
            4429425000000L,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0
            }
        ),
        new PlayItem(
            20,
            (byte) 0x02,
            0,
            ClipType.ALTERNATE,
            110693900000L,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                2001999999,
                55346955555L
            }
        ),
        new PlayItem(
            56,
            (byte) 0x07,
            0,
            ClipType.DEFAULT,
            5046700000L,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                5005000000L
            }
        ),
        new PlayItem(
            60,
            (byte) 0x61,
            0,
            ClipType.DEFAULT,
            10010000000L,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                5005000000L,
                9759744444L
            }
        ),
        new PlayItem(
            61,
            (byte) 0x61,
            0,
            ClipType.DEFAULT,
            10010000000L,
            Language.Spanish,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                5005000000L,
                9759744444L
            }
        ),
        new PlayItem(
            62,
            (byte) 0x61,
            0,
            ClipType.DEFAULT,
            10010000000L,
            Language.French,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                5005000000L,
                9759744444L
            }
        ),
        new PlayItem(
            50,
            (byte) 0x0D,
            0,
            ClipType.DEFAULT,
            20061699999L,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                10010000000L,
                20019999999L
            }
        ),
        new PlayItem(
            51,
            (byte) 0x0D,
            0,
            ClipType.DEFAULT,
            20061699999L,
            Language.Spanish,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                10010000000L,
                20019999999L
            }
        ),
        new PlayItem(
            52,
            (byte) 0x0D,
            0,
            ClipType.DEFAULT,
            20061699999L,
            Language.French,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                10010000000L,
                20019999999L
            }
        ),
        new PlayItem(
            53,
            (byte) 0x2C,
            0,
            ClipType.DEFAULT,
            20020000000L,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                10010000000L,
                19769744444L
            }
        ),
        new PlayItem(
            54,
            (byte) 0x2C,
            0,
            ClipType.DEFAULT,
            20020000000L,
            Language.Spanish,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                10010000000L,
                19769744444L
            }
        ),
        new PlayItem(
            55,
            (byte) 0x2C,
            0,
            ClipType.DEFAULT,
            20020000000L,
            Language.French,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                10010000000L,
                19769744444L
            }
        ),
        new PlayItem(
            165,
            (byte) 0x5C,
            0,
            ClipType.DEFAULT,
            20061699999L,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0
            }
        ),
        new PlayItem(
            157,
            (byte) 0x5C,
            0,
            ClipType.DEFAULT,
            20061699999L,
            Language.Spanish,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0
            }
        ),
        new PlayItem(
            161,
            (byte) 0x5C,
            0,
            ClipType.DEFAULT,
            20061699999L,
            Language.French,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0
            }
        ),
        new PlayItem(
            300,
            (byte) 0x5D,
            0,
            ClipType.DEFAULT,
            691774416666L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                433474708333L,
                563646416666L,
                -2252249999L
            }
        ),
        new PlayItem(
            301,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            435476708333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                -2252249999L
            }
        ),
        new PlayItem(
            302,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            132215416666L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                -435726958333L
            }
        ),
        new PlayItem(
            303,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            134092291666L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                -565898666666L
            }
        ),
        new PlayItem(
            304,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            1845093250000L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                300883916666L,
                589130208333L,
                914913999999L,
                1194151291666L,
                1496077916666L,
                1795919125000L,
                1844842999999L
            }
        ),
        new PlayItem(
            305,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            4087958874999L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                600599999999L,
                1201199999999L,
                1801799999999L,
                2402399999999L,
                3002999999999L,
                3603599999999L,
                4087708624999L
            }
        ),
        new PlayItem(
            306,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            370036333333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                369786083333L
            }
        ),
        new PlayItem(
            307,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            240740499999L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                240490249999L
            }
        ),
        new PlayItem(
            308,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            458124333333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                457874083333L
            }
        ),
        new PlayItem(
            309,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            403611541666L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                403361291666L
            }
        ),
        new PlayItem(
            310,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            199282416666L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                199032166666L
            }
        ),
        new PlayItem(
            311,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            161369541666L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                161119291666L
            }
        ),
        new PlayItem(
            312,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            129003875000L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                128753625000L
            }
        ),
        new PlayItem(
            313,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            659533875000L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                309142166666L,
                633090791666L,
                659283624999L
            }
        ),
        new PlayItem(
            314,
            (byte) 0x4C,
            0,
            ClipType.DEFAULT,
            1668333333,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                41708333,
                83416666,
                125124999,
                166833333,
                208541666,
                250249999,
                291958333,
                333666666,
                375374999,
                417083333,
                458791666,
                500499999,
                542208333,
                583916666,
                625624999,
                667333333,
                709041666,
                750749999,
                792458333,
                834166666,
                875875000,
                917583333,
                959291666,
                1000999999,
                1042708333,
                1084416666,
                1126124999,
                1167833333,
                1209541666,
                1251249999,
                1292958333,
                1334666666,
                1376375000,
                1418083333,
                1459791666,
                1501499999,
                1543208333,
                1584916666,
                1626624999
            }
        ),
        new PlayItem(
            315,
            (byte) 0x5D,
            0,
            ClipType.DEFAULT,
            454245458333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                105146708333L,
                248331416666L,
                377126749999L,
                76868458333L
            }
        ),
        new PlayItem(
            316,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            105146708333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                104896458333L
            }
        ),
        new PlayItem(
            317,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            143184708333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                142934458333L
            }
        ),
        new PlayItem(
            318,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            128795333333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                128545083333L
            }
        ),
        new PlayItem(
            319,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            77118708333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                76868458333L
            }
        ),
        new PlayItem(
            320,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            375041333333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                -2252249999L
            }
        ),
        new PlayItem(
            321,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            370036333333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                369786083333L
            }
        ),
        new PlayItem(
            322,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            83416666,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0
            }
        ),
        new PlayItem(
            323,
            (byte) 0x03,
            0,
            ClipType.DEFAULT,
            83416666,
            Language.English,
            PlayItem.EMPTY_APPS,
            PlayItem.EMPTY_STREAMS,
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0
            }
        ),
        new PlayItem(
            800,
            (byte) 0x01,
            0,
            ClipType.ALTERNATE,
            9172830333333L,
            Language.English,
            new CodedStream[] {
                new CodedStream(1, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO),
                new CodedStream(2, Language.Spanish, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO),
                new CodedStream(3, Language.French, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)
            },
            new ClipReference[] {
                new ClipReference(1, Language.English, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(2, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(3, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL),
                new ClipReference(4, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.NARRATIVE),
                new ClipReference(5, Language.French, AudioStreamType.NORMAL, CaptionMode.NARRATIVE)
            },
            PlayItem.EMPTY_CHILDREN,
            new long[] {
                0,
                111277833333L,
                427051624999L,
                1281488541666L,
                1453493708333L,
                1696569875000L,
                1819609458333L,
                2277775499999L,
                2508589416666L,
                2909072833333L,
                3234231000000L,
                3651105791666L,
                3846008833333L,
                4165369541666L,
                4337833500000L,
                4766595166666L,
                5575444874999L,
                5822900416666L,
                6232142583333L,
                6338707374999L,
                6631291333333L,
                7055757041666L,
                7419120041666L,
                7830739583333L,
                8201526666666L,
                8591416166666L,
                8747947541666L,
                8971629333333L,
                9172580083333L
            }
        )
    };
}
